/*
 * Scores one track of a track group against track selection parameters once, in the constructor,
 * and keeps the results in final fields. compareCandidates orders two candidates by those fields
 * in a fixed priority and compareTo delegates to it, while getSupportLevel reports 1 only when the
 * format is supported under the parameters' capability setting and at least one preference
 * matched.
 */
package unnamed;

/**
 * Track candidate scored against the track selection parameters.
 */
public final class TrackCandidate extends BaseTrackCandidate implements Comparable {

  public final boolean formatSupported;
  public final boolean hasFlagOne;
  public final boolean hasFlagTwo;
  public final int selectionIndex;
  public final int selectionScore;
  public final int bitCountScore;
  public final boolean hasExtraFlag;
  public final int bitrateScore;
  public final int languageScore;
  public final int supportLevel;

  public TrackCandidate(
      int rendererIndex,
      TrackGroup trackGroup,
      int trackIndex,
      TrackSelectionParams trackSelectionParams,
      int trackFormatSupport,
      String languageParameter,
      String preferredLanguageFromExo) {
    super(rendererIndex, trackGroup, trackIndex);
    this.formatSupported = FormatSupport.isSupported(trackFormatSupport, false);
    KeyProviderInfo preferredLanguages = trackSelectionParams.preferredLanguages;
    // Flags listed in ignoredSelectionFlags are cleared before bits 1 and 2 are tested.
    int selectionFlags = this.format.selectionFlags & ~trackSelectionParams.ignoredSelectionFlags;
    hasFlagOne = (selectionFlags & 1) != 0;
    hasFlagTwo = (selectionFlags & 2) != 0;
    KeyProviderInfo preferredLanguage;
    // An explicit language string overrides the parameters' list; an empty list is replaced by a
    // single-entry list so the loop below still runs once.
    if (preferredLanguageFromExo != null) {
      preferredLanguage = KeyProviderInfo.of(preferredLanguageFromExo);
    } else if (preferredLanguages.isEmpty()) {
      preferredLanguage = KeyProviderInfo.of("");
    } else {
      preferredLanguage = preferredLanguages;
    }

    int preferredLanguageIndex = 0;
    int preferredLanguageScore;
    // Finds the first language with a positive score; if none matches, the index becomes
    // Integer.MAX_VALUE with score 0, so it ranks below any match when compared in reverse order.
    while (true) {
      if (preferredLanguageIndex >= preferredLanguage.size()) {
        // No language matched
        preferredLanguageScore = 0;
        preferredLanguageIndex = Integer.MAX_VALUE;
        break;
      }
      preferredLanguageScore =
              TrackScoring.getLanguageScore(this.format, (String) preferredLanguage.get(preferredLanguageIndex),
                      trackSelectionParams.matchUndeterminedLanguage);
      if (preferredLanguageScore > 0) {
        break;
      }
      preferredLanguageIndex++;
    }
    this.selectionIndex = preferredLanguageIndex;
    this.selectionScore = preferredLanguageScore;
    // An explicit language switches the role mask to the fixed 1088; otherwise preferredRoleFlags
    // is used.
    int roleMask = (preferredLanguageFromExo != null) ? 1088 : trackSelectionParams.preferredRoleFlags;
    int roleFlags = this.format.roleFlags;
    // An exact non-zero role match scores Integer.MAX_VALUE; otherwise the score counts shared
    // bits, so mask 0b0110 against flags 0b0011 gives 1.
    bitCountScore = roleFlags != 0 && roleFlags == roleMask
            ? Integer.MAX_VALUE
            : Integer.bitCount(roleMask & roleFlags);
    hasExtraFlag = (this.format.roleFlags & 1088) != 0;
    bitrateScore = TrackScoring.getPreferenceIndex(this.format, trackSelectionParams.preferenceList);
    boolean noLanguageParam = (TrackScoring.normalizeLanguage(languageParameter) == null);
    languageScore = TrackScoring.getLanguageScore(this.format, languageParameter, noLanguageParam);
    // Any one of these matches makes the candidate eligible; the role and preference-list checks
    // count only when no preferred languages were given.
    boolean hasPreference = selectionScore > 0
            || (preferredLanguages.isEmpty() && bitCountScore > 0)
            || (preferredLanguages.isEmpty() && bitrateScore != Integer.MAX_VALUE)
            || hasFlagOne
            || (hasFlagTwo && languageScore > 0);
    supportLevel = FormatSupport.isSupported(trackFormatSupport, trackSelectionParams.allowExceedingCapabilities)
            && hasPreference ? 1 : 0;
  }

  @Override
  public final int getSupportLevel() {
    return supportLevel;
  }

  @Override
  public final boolean isCompatibleWith(BaseTrackCandidate other) {
    // Reports false for every other candidate.
    return false;
  }

  public final int compareCandidates(TrackCandidate other) {
    // Fields are compared in this order, later ones only breaking ties; reversed fields rank the
    // smaller value higher, and the direction for hasFlagTwo flips when a preferred language
    // matched.
    ComparisonChain chain = ComparisonChain.ACTIVE.compareFalseFirst(this.formatSupported, other.formatSupported)
            .compare(this.selectionIndex, other.selectionIndex, SortOrder.REVERSE)
            .compare(this.selectionScore, other.selectionScore)
            .compare(this.bitCountScore, other.bitCountScore)
            .compare(this.bitrateScore, other.bitrateScore, SortOrder.REVERSE)
            .compareFalseFirst(this.hasFlagOne, other.hasFlagOne)
            .compare(this.hasFlagTwo, other.hasFlagTwo, this.selectionScore != 0 ? SortOrder.REVERSE : SortOrder.NATURAL)
            .compare(this.languageScore, other.languageScore);
    // hasExtraFlag joins the chain, true first, only when no role bit matched.
    return (this.bitCountScore == 0 ? chain.compareTrueFirst(this.hasExtraFlag, other.hasExtraFlag) : chain).result();
  }

  @Override
  public final int compareTo(Object other) {
    return compareCandidates((TrackCandidate) other);
  }
}
