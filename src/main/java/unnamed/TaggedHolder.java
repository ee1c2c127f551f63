package unnamed;

import java.util.HashMap;

/**
 * Holder whose three untyped fields mean different things per kind; every method casts them to the
 * types its kind stored, so calling a method meant for another kind fails with a
 * ClassCastException.
 * <p>Kept here: kind 21 (three name maps) and the plain constructors library copies call; the kinds
 * that copy library internals are in TaggedHolderLibraryKinds.
 */
public final class TaggedHolder {
   public static TaggedHolder cachedInstance;
   public static TaggedHolder secondCachedInstance;
   public final int kind;
   public Object primary;
   public Object secondary;
   public Object tertiary;

   public TaggedHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 21:
            this.primary = new HashMap();
            this.secondary = new HashMap();
            this.tertiary = new HashMap();
            break;
      }

   }

   public TaggedHolder(int kind, boolean marker) {
      this.kind = kind;
   }

   public TaggedHolder(Object primary, Object secondary, Object tertiary, int kind, boolean marker) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   /**
    * Unlike the five-argument constructor, this one rotates its arguments: the first goes to
    * tertiary, the second to primary, the third to secondary.
    */
   public TaggedHolder(Object primary, Object secondary, Object tertiary, int kind) {
      this.kind = kind;
      this.tertiary = primary;
      this.primary = secondary;
      this.secondary = tertiary;
   }

   /**
    * Keeps three maps in step: name to region, region to name, name to id. A repeated name or
    * region overwrites the earlier mapping in its map only.
    */
   public void registerName(String name, int id, String regionCode) {
      ((HashMap)this.primary).put(name, regionCode);
      ((HashMap)this.secondary).put(regionCode, name);
      ((HashMap)this.tertiary).put(name, id);
   }

}
