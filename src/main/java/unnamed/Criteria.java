/*
 * Abstract matching criteria for candidates, which can chain to a next alternative.
 */
package unnamed;

import java.util.ArrayList;

public abstract class Criteria {
    public ArrayList children;

    public abstract Criteria nextAlternative();

    public abstract boolean accepts(Candidate candidate);

    public abstract boolean isValid(Candidate candidate);
}
