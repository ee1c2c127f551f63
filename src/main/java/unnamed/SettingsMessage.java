/*
 * A message type whose static setup registers a shared default instance with MessageBase. dispatch
 * answers numbered requests: e.g. method 4 gives a new instance, 5 a builder and 6 the default
 * instance.
 */
package unnamed;

public final class SettingsMessage extends MessageBase {

  private int firstValue;
  private int secondValue;
  private int thirdValue;
  private int fourthValue;

  private static final SettingsMessage defaultInstance;
  static {
    defaultInstance = new SettingsMessage();
    MessageBase.registerDefault(SettingsMessage.class, defaultInstance);
  }

  @Override
  public final Object dispatch(int method, MessageBase arg) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[]{"", "", "", FieldVerifiers.DEFAULT, ""};
        return new PackedMessageInfo(
            defaultInstance, "", objects);
      case 3:
        return new SettingsMessage();
      case 4:
        return new MessageBuilder(defaultInstance);
      case 5:
        return defaultInstance;
      default:
        // Any other method value throws NullPointerException, since throw null does.
        throw null;
    }
  }
}
