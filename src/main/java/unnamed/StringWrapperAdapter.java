package unnamed;

public class StringWrapperAdapter extends hy4 {
    public final Object b(y62 jsonReader) {
        if (jsonReader.U() == 9) {
            jsonReader.P();
            return null;
        }
        return new sa2(jsonReader.R());
    }

    public final void c(f72 jsonWriter, Object obj) {
        jsonWriter.G((sa2) obj);
    }
}
