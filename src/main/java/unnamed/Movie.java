/*
 * Holds one video item's text fields and two flags; every string starts empty and every flag
 * false, so a fresh item prints no null fields. Serializable lets the whole item be written with
 * Java serialization.
 */
package unnamed;

import java.io.Serializable;

public final class Movie implements Serializable {

    public boolean favorite = false;
    public String id="";
    public String title="";
    public String description="";

    public String cardImgUrl="";

    public String videoUrl="";
    public String tagLine="";

    public String genres="";
    public String releaseDate="";
    public boolean swapRequest = false;

 public String toString() {
  return "Movie{id=" + id + ", title='" + title + "', description='" + description + "', backgroundImgUrl='', cardImgUrl='" + cardImgUrl
          + "', videoUrl='" + videoUrl + "', tagLine='" + tagLine + "', genres='" + genres + "', releaseDate='" + releaseDate
          + "', isSwapRequest=\"" + swapRequest + "}";
 }
}
