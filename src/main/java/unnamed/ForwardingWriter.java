package unnamed;

/**
 * Message builder whose setters each call copyOnWrite before casting instance to EventMessage and
 * writing the field. Any new setter must keep that order, and instance must be an EventMessage or
 * the cast fails.
 */
public final class ForwardingWriter extends MessageBuilder {
   public final void setFirstString(String value) {
      this.copyOnWrite();
      ((EventMessage)this.instance).setFirstString(value);
   }

   public final void setSecondString(String value) {
      this.copyOnWrite();
      ((EventMessage)this.instance).setSecondString(value);
   }

   public final void setLongValue(long value) {
      this.copyOnWrite();
      ((EventMessage)this.instance).setLongValue(value);
   }

   public ForwardingWriter(MessageBase defaultInstance) {
      super(defaultInstance);
   }
}
