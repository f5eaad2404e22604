/*
 * An empty type with no fields or methods, so it holds nothing.
 */
package www.yrfd.com.dabeicarSJ.bean;

public class CreateChargeOrderResult {
}
