/*
 * Encodes a rollout container as four named fields: the rollout variant, the parameter key, the
 * parameter value and the template version. The container is read as a RolloutHolder, and the
 * fields are added to the encoder context in that order. A single shared INSTANCE is exposed.
 */
package unnamed;

import java.io.IOException;

public final class RolloutEncoder
implements ObjectEncoder {
    public static final RolloutEncoder INSTANCE = new RolloutEncoder();
    public static final FieldDescriptor ROLLOUT_VARIANT_FIELD = FieldDescriptor.of("rolloutVariant");
    public static final FieldDescriptor PARAMETER_KEY_FIELD = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor PARAMETER_VALUE_FIELD = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor TEMPLATE_VERSION_FIELD = FieldDescriptor.of("templateVersion");

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        RolloutContainer container = (RolloutContainer)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        // Every container passed in must be a RolloutHolder; any other type fails with
        // ClassCastException.
        RolloutVariant rolloutVariant = ((RolloutHolder)container).rolloutVariant;
        context.add(ROLLOUT_VARIANT_FIELD, rolloutVariant);
        RolloutHolder rolloutHolder = (RolloutHolder)container;
        String parameterKey = rolloutHolder.parameterKey;
        context.add(PARAMETER_KEY_FIELD, parameterKey);
        context.add(PARAMETER_VALUE_FIELD, rolloutHolder.parameterValue);
        // The template version goes through the context's g method instead of add, unlike the
        // three fields above.
        context.g(TEMPLATE_VERSION_FIELD, rolloutHolder.templateVersion);
    }
}
