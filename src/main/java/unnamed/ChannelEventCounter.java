package unnamed;

public final class ChannelEventCounter implements DatabaseAction {
    public final int channelId;
    public final long eventEnd;

    public ChannelEventCounter(int channelId, long eventEnd) {
        this.channelId = channelId;
        this.eventEnd = eventEnd;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            DatabaseConnection2 databases = (DatabaseConnection2) obj;
            int i = this.channelId;
            long millisecond = this.eventEnd;
            DatabaseStatement preparedStatement = databases.prepareQuery("SELECT count(*) FROM eventmaster WHERE channelId=? and eventEnd > ?");
            try {
                preparedStatement.bindLongAt(1, (long) i);
                preparedStatement.bindLongAt(2, millisecond);
                return Integer.valueOf(preparedStatement.moveNext() ? (int) preparedStatement.getLong(0) : 0);
            } finally {
                preparedStatement.close();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
