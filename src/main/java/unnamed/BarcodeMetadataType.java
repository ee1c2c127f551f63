package unnamed;

/**
 * Type of metadata inside a detected barcode.
 */

public enum BarcodeMetadataType {

  /**
   * Constant order fixes each ordinal; reordering changes them.
   */
  OTHER,

  ORIENTATION,

  BYTE_SEGMENTS,

  ERROR_CORRECTION_LEVEL,

  ISSUE_NUMBER,

  SUGGESTED_PRICE,

  POSSIBLE_COUNTRY,

  UPC_EAN_EXTENSION,

  PDF417_EXTRA_METADATA,

  STRUCTURED_APPEND_SEQUENCE,

  STRUCTURED_APPEND_PARITY,


}
