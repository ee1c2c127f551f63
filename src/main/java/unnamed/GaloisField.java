/*
 * Builds power and log tables once, so multiply and inverse in the 929-element field become table
 * lookups, and INSTANCE shares them.
 */
package unnamed;

public final class GaloisField {
  public final TextWatcherHolder one;
  public final TextWatcherHolder zero;
  public final int[] expTable = new int[929];
  public final int[] logTable = new int[929];
  public static final GaloisField INSTANCE = new GaloisField();
  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    } else {
      // Logs add modulo 928, the size of the multiplicative group. For example, 3*3 adds logs 1+1
      // and gives expTable[2] = 9.
      return expTable[(logTable[a] + logTable[b]) % 928];
    }
  }
  // Arithmetic modulo 929 using powers of the generator 3.
  public GaloisField() {
    int x = 1;
    for (int i = 0; i < 929; i++) {
      expTable[i] = x;
      x = (x * 3) % 929;
    }
    // Stops before index 928, whose value wraps back to 1 and would overwrite logTable[1] = 0.
    for (int i = 0; i < 928; i++) {
      logTable[expTable[i]] = i;
    }
    zero = new TextWatcherHolder(this, new int[] {0});
    one = new TextWatcherHolder(this, new int[] {1});
  }
  public final int add(int a, int b) {
    return (a + b) % 929;
  }
  public final int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    return expTable[928 - logTable[a]];
  }
}
