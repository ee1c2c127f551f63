/*
 * Holds a name, a config value and a version string as a message built on ProtoMessage, with one
 * shared default instance that is registered with ProtoMessage when the class loads. Each setter
 * stores its value and sets its own bit in bitField0 (1 for name, 2 for config, 4 for version).
 * dynamicMethod answers numbered framework requests with the initialization status, message info,
 * new instances, builders, the default instance or a lazily created parser.
 */
package unnamed;

public final class AppConfigProto extends ProtoMessage {
  private static final AppConfigProto DEFAULT_INSTANCE;
  private static volatile ProtoParser parser;
  private int bitField0;
  private String name_ = "";
  private ConfigDetails config_;
  private String version_ = "";

  public static AppConfigBuilder newBuilder() {
    return (AppConfigBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  static {
    // Runs once when the class loads, so DEFAULT_INSTANCE exists before newBuilder or
    // dynamicMethod read it.
    AppConfigProto defaultInstance = new AppConfigProto();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoMessage.registerDefault(AppConfigProto.class, defaultInstance);
  }

  public String getName() {
    return this.name_;
  }

  public void setName(String body) {
    // Calling getClass dereferences body, so a null name throws NullPointerException before any
    // field or bit changes.
    body.getClass();
    this.name_ = body;
    this.bitField0 |= 1;
  }

  public void setConfig(ConfigDetails config) {
    // Unlike the two string setters, this one has no null check, so a null config is stored and
    // still sets bit 2.
    this.config_ = config;
    this.bitField0 |= 2;
  }

  public void setVersion(String body) {
    body.getClass();
    this.version_ = body;
    this.bitField0 |= 4;
  }

  @Override
  public final Object dynamicMethod(int method) {
    // Requests are numbered from 1: method 1 maps to case 0, and method 7 maps to case 6, which
    // leaves the switch and reaches the parser code; numbers with no case throw.
    switch (method - 1) {
      default: {
        throw null;
      }
      case 0: {
        return (byte)1;
      }
      case 2: {
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
      }
      case 3: {
        return new AppConfigProto();
      }
      case 4: {
        return new AppConfigBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: 
    }
    // The volatile parser is read once without the lock, then read again under the class lock, so
    // racing threads create only one parser.
    ProtoParser current = parser;
    if (current == null) {
      synchronized (AppConfigProto.class) {
        ProtoParser locked = parser;
        if (locked == null) {
            locked = new DefaultProtoParser(DEFAULT_INSTANCE);
            parser = locked;
        }
        return locked;
      }
    }
    return current;
  }
}
