package unnamed;

import java.util.Iterator;

public final class CharRange implements Iterable, KMappedMarker{
    public final char start;
    public final char end;
    public final int step;

    static{
        new CharRange('\u0001','\0');
    }

    public CharRange(char start,char end){
        this.start = start;
        this.end = (char)ProgressionUtil.getProgressionLastElement(
                start,
                end,
                1
        );

        this.step = 1;
    }

    @Override
    public boolean equals(
            Object other
    ){
        if(!(other instanceof CharRange)){
            return false;
        }

        boolean thisEmpty = ComparisonsKt.compare(
                start,
                end
        ) > 0;
        CharRange range = (CharRange)other;
        boolean otherEmpty = ComparisonsKt.compare(
                range.start,
                range.end
        ) > 0;
        return thisEmpty && otherEmpty ? true :
                start == range.start && end == range.end;
    }

    @Override
    public int hashCode(){
        return ComparisonsKt.compare(
                start,
                end
        ) > 0 ? -1 : 31 * start + end;
    }

    @Override
    public Iterator iterator(){
        return new CharRangeIterator(
                start,
                end,
                step
        );
    }

    @Override
    public String toString(){
        return start + ".." + end;
    }
}
