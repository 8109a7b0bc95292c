/*
 * Holds a string value with a numeric code and an expiry number, all printed by toString.
 */
package app.model;

public final class ValueData {
  public String  value;
  public int     code;
  public long    expired;

  @Override
  public final String toString() {
    return "ValueData{value='" + this.value + "', code=" + this.code +
           ", expired=" + this.expired + "}";
  }
}
