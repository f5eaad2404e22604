/*
 * Declares no fields or methods, so an instance holds no data.
 */
package www.yrfd.com.dabeicarSJ.bean;

public class NewResult {
}
