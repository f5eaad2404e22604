/*
 * Subclasses the support library FileProvider unchanged, adding no behavior of its own.
 */
package www.yrfd.com.dabeicarSJ.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
