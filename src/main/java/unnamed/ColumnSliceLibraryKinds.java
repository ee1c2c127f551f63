// Kinds of ColumnSlice that copy library internals (media3 cache file index, audio offload and GL context release, zxing UPC-extension decoding, binarizer and PDF417 columns, emoji2 spans, Firebase Database/Crashlytics/components, appcompat action mode, core autofill, lock files), and three app kinds no app file constructs (see below); kept out of the build.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ActionMode;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import androidx.media3.common.Format;
import androidx.media3.common.util.GlUtil.GlException;
import androidx.media3.database.DatabaseIOException;
import com.google.zxing.NotFoundException;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.database.AppDB;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.apps.ApplicationDefaultModel;
import com.welvetro.access.model.apps.ApplicationFavoriteModel;
import com.welvetro.access.model.apps.ApplicationModel;
import com.welvetro.access.model.epg.StreamDataModel;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.util.EnumMap;
import java.util.Formatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import androidx.media3.common.AudioAttributes;
import android.content.Context;
import android.view.View;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Each instance carries one behaviour chosen by its constructor: kind is set there, and primary
 * and secondary are filled with that behaviour's state. Every method casts those two fields to the
 * types it expects, so calling a method meant for another kind fails with a ClassCastException.
 */
class ColumnSliceLibraryKinds implements SpanCallback, EpgCallback, ItemClickCallback, RequestCallback, FocusCallback {
	/**
	 * The order matters: loadEntries reads the name at index 0, the length at 1 and the last-touch
	 * timestamp at 2.
	 */
	public static final String[] COLUMN_NAMES;
	/**
	 * Indexed by check digit: decodeUpcExtension looks for the index whose value equals the
	 * five-bit mask it built, and that index is the check digit the sum must produce.
	 */
	public static final int[] UPC_CHECK_PATTERNS;

	/**
	 * Only toString, onDoubleClick and onSingleClick branch on kind; the other methods depend only
	 * on what primary and secondary hold.
	 */
	public int kind;
	public Object primary;
	public Object secondary;

	/**
	 * Only kind 22 gets state here, an empty map and AttributeMap.EMPTY; for every other kind
	 * passed in, primary and secondary stay null.
	 */
	public ColumnSliceLibraryKinds(int kind) {
		this.kind = kind;
		switch (kind) {
			case 22: {
				primary = new HashMap();
				secondary = AttributeMap.EMPTY;
				break;
			}
		}
	}

	public ColumnSliceLibraryKinds(AppDB appDB) {
		kind = 0;
		primary = appDB;
		secondary = new QueryQueue(2);
	}

	/**
	 * Sizes secondary to the inclusive row span, with one initially null slot per row: minRow 10
	 * and maxRow 14 give five slots.
	 */
	public ColumnSliceLibraryKinds(GridBounds gridBounds) {
		kind = 18;
		primary = new GridBounds(gridBounds);
		secondary = new CellEntry[((gridBounds.maxRow - gridBounds.minRow) + 1)];
	}

	/**
	 * The reference starts empty, and notifyCompletion only submits while it is still empty. The
	 * listener is registered last, so a callback arriving during registration already finds both
	 * fields set.
	 */
	public ColumnSliceLibraryKinds(DeferredProvider provider) {
		kind = 3;
		primary = provider;
		secondary = new AtomicReference();
		provider.whenAvailable(new ProviderListener(this, 0));
	}

	/**
	 * For example "cache" becomes "cache.lck"; secondary stays null, which openLockFile reads as
	 * not yet locked.
	 */
	public ColumnSliceLibraryKinds(String str) {
		kind = 23;
		primary = str.concat(".lck");
	}

	public ColumnSliceLibraryKinds(LoggingContext loggingContext) {
		kind = 21;
		primary = loggingContext.eventTarget;
		secondary = loggingContext.getLogger("EventRaiser");
	}

	/**
	 * Only the holder is kept. The four setters and getCallbackSlot write to and read from its
	 * config object, so every holder of that object sees the change.
	 */
	public ColumnSliceLibraryKinds(CallbackHolder holder) {
		kind = 10;
		secondary = holder;
		new ConverterHelper(this);
	}

	/**
	 * Turns an absolute row into an array slot: with minRow 10, row 13 gives 3. There is no range
	 * check, so a row outside the bounds indexes past the array.
	 */
	public int toRowIndex(int row) {
		return row - ((GridBounds) primary).minRow;
	}

	/**
	 * Returns a new map that keeps only the keys named in the list, and the input is not modified:
	 * {a,b,c} with [a,c] gives {a,c}. List names absent from the map are ignored.
	 */
	public static AttributeMap retainKeys(AttributeMap attributes, List list) {
		attributes.getClass();
		Map map = attributes.values;
		Map hashMap = new HashMap(map);
		Set hashSet = new HashSet(list);
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			String str = (String) it.next();
			if (!hashSet.contains(str)) {
				hashMap.remove(str);
			}
		}
		return new AttributeMap(hashMap);
	}

	/**
	 * Walks a copy of the slice's map. An entry with a null key compares the updated and current
	 * attributes restricted to that entry's key list. A non-null key calls FragmentErrors.fail and
	 * returns before anything is stored, so updated replaces the slice's attributes only after
	 * every entry passes.
	 */
	public static void checkConsistency(ColumnSlice slice, AttributeMap updated) {
		slice.getClass();
		for (Iterator iterator = new HashMap((HashMap) slice.primary).entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			if (entry.getKey() == null) {
				List value = (List) entry.getValue();
				if (!retainKeys(updated, value).equals(retainKeys((AttributeMap) slice.secondary, value))) {
					throw null;
				}
				continue;
			}
			FragmentErrors.fail();
			return;
		}
		slice.secondary = updated;
	}

	/**
	 * secondary must already hold the table name set by createTable. All names are deleted in one
	 * transaction: if any delete throws, endTransaction runs without setTransactionSuccessful and
	 * none of the deletions persist.
	 */
	public void deleteEntries(Set names) throws DatabaseIOException {
		((String) secondary).getClass();
		try {
			SQLiteDatabase writableDatabase = ((CacheDatabaseHelper) primary).getWritableDatabase();
			writableDatabase.beginTransactionNonExclusive();
			try {
				Iterator it = names.iterator();
				while (it.hasNext()) {
					writableDatabase.delete((String) secondary, "name = ?", new String[]{(String) it.next()});
				}
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
			}
		} catch (SQLException e) {
			throw new DatabaseIOException(e);
		}
	}

	/**
	 * name is the table's primary key, so replaceOrThrow overwrites the existing row with the same
	 * name instead of adding a second one. SQL failures surface as DatabaseIOException.
	 */
	public void insertEntry(long length, long lastTouchTimestamp, String name) throws DatabaseIOException {
		((String) secondary).getClass();
		try {
			SQLiteDatabase writableDatabase = ((CacheDatabaseHelper) primary).getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("name", name);
			contentValues.put("length", Long.valueOf(length));
			contentValues.put("last_touch_timestamp", Long.valueOf(lastTouchTimestamp));
			writableDatabase.replaceOrThrow((String) secondary, null, contentValues);
		} catch (SQLException e) {
			throw new DatabaseIOException(e);
		}
	}

	public void setPrimaryCallback(PrimaryHandler callback) {
		((CallbackHolder) secondary).config.primaryCallback = callback;
	}

	public void setSecondaryCallback(SecondaryHandler callback) {
		((CallbackHolder) secondary).config.secondaryCallback = callback;
	}

	public void setTertiaryCallback(TertiaryHandler callback) {
		((CallbackHolder) secondary).config.tertiaryCallback = callback;
	}

	public void setTimestamp(long timestamp) {
		((CallbackHolder) secondary).config.timestamp = timestamp;
	}

	@Override
	public Object getSpannable() {
		// Stays null until the first addSpan call creates the wrapper.
		return (EmojiSpannable) primary;
	}

	@Override
	public boolean addSpan(CharSequence charSequence, int start, int end, EmojiMetadata metadata) {
		// Metadata with bit 4 of its state set gets no span, yet true is returned just as when a
		// span is added.
		if ((metadata.state & 4) > 0) {
			return true;
		}
		// The wrapper is created lazily on the first span: input that is already Spannable is
		// wrapped directly, and other text is first copied into a SpannableString.
		if (((EmojiSpannable) primary) == null) {
			primary = new EmojiSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
		}
		((LogHelper) secondary).getClass();
		((EmojiSpannable) primary).setSpan(new GlyphReplacementSpan(metadata), start, end, 33);
		return true;
	}

	@Override
	public void notifyCompletion(boolean flag, TaggedHolder4 holder) {
		// Submits only while the reference is still empty; once something has been stored, the
		// call goes to FragmentErrors.fail instead.
		if (((AtomicReference) secondary).get() == null) {
			holder.submitTask(null);
		} else {
			FragmentErrors.fail();
		}
	}

	/**
	 * Linear scan where the first entry with a matching id decides; an id that is not in the list
	 * counts as not cached.
	 */
	public boolean isSegmentCached(long id) {
		List entries = (List) ((RendererHolder) secondary).items;
		int size = entries.size();
		Object found = null;
		for (int index = 0; index < size; index++) {
			Object entry = entries.get(index);
			if (((SegmentEntry) entry).id == id) {
				found = entry;
				break;
			}
		}
		SegmentEntry segment = (SegmentEntry) found;
		if (segment != null) {
			return segment.cached;
		}
		return false;
	}

	/**
	 * Reads five digits starting where the extension's start range ends, builds a mask of which
	 * digits matched with a value of 10 or more, derives the check digit from that mask, verifies
	 * it against a weighted sum, and returns the text with two end points and optional price
	 * metadata.
	 */
	public DecodeResult decodeUpcExtension(int rowNumber, BitRow row, int[] extensionStartRange) throws NotFoundException {
		StringBuilder stringBuilder = (StringBuilder) secondary;
		// The builder and the counter array are reused across calls, so both are cleared before
		// decoding.
		stringBuilder.setLength(0);
		int[] counters = (int[]) primary;
		counters[0] = 0;
		counters[1] = 0;
		counters[2] = 0;
		counters[3] = 0;
		int end = row.size;
		int rowOffset = extensionStartRange[1];
		int lgPatternFound = 0;
		// Stops after five digits or at the end of the row; a shorter read fails the length check
		// below.
		for (int digit = 0; digit < 5 && rowOffset < end; digit++) {
			int bestMatch = UpcEanDecoder.decodeDigit(row, counters, rowOffset, UpcEanDecoder.DIGIT_PATTERNS);
			// The digit is bestMatch modulo 10, shifted by 48 to the character '0': a match of 13
			// appends '3'.
			stringBuilder.append((char) (bestMatch % 10 + 48));
			// Advances past the digit just read by the total width of its four counted runs.
			for (int counter : counters) {
				rowOffset += counter;
			}
			if (bestMatch >= 10) {
				// Digit 0 sets bit 16 and digit 4 sets bit 1: matches of 10 or more on digits 0
				// and 1 give 24, which is the table entry at index 0.
				lgPatternFound |= 1 << (4 - digit);
			}
			// Between digits the separator is skipped by moving to the next set bit and then to
			// the next unset one. After the last digit this step is skipped, so rowOffset marks
			// the end of the extension.
			if (digit != 4) {
				rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
			}
		}
		if (stringBuilder.length() != 5) {
			throw NotFoundException.INSTANCE;
		}
		for (int checkDigit = 0; checkDigit < 10; checkDigit++) {
			if (lgPatternFound == UPC_CHECK_PATTERNS[checkDigit]) {
				String digits = stringBuilder.toString();
				int length = digits.length();
				int sum = 0;
				// Odd-weighted sum: for "51234", indices 3 and 1 give 3+1=4, times 3 is 12, plus
				// indices 4, 2 and 0 (4+2+5) is 23, and 23*3=69 gives check digit 9.
				for (int index = length - 2; index >= 0; index -= 2) {
					sum += digits.charAt(index) - 48;
				}
				int total = sum * 3;
				for (int index = length - 1; index >= 0; index -= 2) {
					total += digits.charAt(index) - 48;
				}
				if (total * 3 % 10 != checkDigit) {
					throw NotFoundException.INSTANCE;
				}
				String resultString = stringBuilder.toString();
				EnumMap<BarcodeMetadataType, Object> parseExtensionString;
				if (resultString.length() == 5) {
					char charAt = resultString.charAt(0);
					String str;
					parse: {
						String currency;
						if (charAt != '0') {
							if (charAt != '5') {
								currency = "";
								if (charAt == '9') {
									switch (resultString) {
										case "90000":
											str = null;
											break parse;
										case "99990":
											str = "Used";
											break parse;
										case "99991":
											str = "0.00";
											break parse;
										default:
											break;
									}
								}
							} else {
								currency = "$";
							}
						} else {
							currency = "\u00a3";
						}
						// The last four digits are an amount in hundredths: "51234" gives 1234, so
						// "$" plus "12" plus "." plus "34"; a remainder of 5 is padded to "05".
						int rawAmount = Integer.parseInt(resultString.substring(1));
						String units = String.valueOf(rawAmount / 100);
						int hundredths = rawAmount % 100;
						str = currency + units + "." + (hundredths < 10 ? "0".concat(String.valueOf(hundredths)) : String.valueOf(hundredths));
					}
					if (str != null) {
						parseExtensionString = new EnumMap<>(BarcodeMetadataType.class);
						parseExtensionString.put(BarcodeMetadataType.SUGGESTED_PRICE, str);
					} else {
						parseExtensionString = null;
					}
				} else {
					parseExtensionString = null;
				}
				// The left point is the midpoint of the start range and the right point is where
				// decoding stopped, both on the scanned row.
				float left = (extensionStartRange[0] + extensionStartRange[1]) / 2.0F;
				float y = rowNumber;
				GridRange[] points = {new GridRange(left, y), new GridRange(rowOffset, y)};
				BarcodeKind format = BarcodeKind.UPC_EAN_EXTENSION;
				DecodeResult result = new DecodeResult(resultString, null, points, format);
				if (parseExtensionString != null) {
					result.addMetadata(parseExtensionString);
				}
				return result;
			}
		}
		throw NotFoundException.INSTANCE;
	}

	/**
	 * Builds a map from file name to its length and last-touch timestamp, read in COLUMN_NAMES
	 * order, and presized to the cursor's row count.
	 */
	public HashMap loadEntries() throws DatabaseIOException {
		try {
			((String) secondary).getClass();
			Cursor query = ((CacheDatabaseHelper) primary).getReadableDatabase().query((String) secondary, COLUMN_NAMES, null, null, null, null, null);
			HashMap hashMap;
			try {
				hashMap = new HashMap(query.getCount());
				while (query.moveToNext()) {
					String string = query.getString(0);
					string.getClass();
					hashMap.put(string, new CacheEntryInfo(query.getLong(1), query.getLong(2)));
				}
			} catch (Throwable e) {
				// The cursor is closed before the error is rethrown, and a failure while closing
				// is attached to the original error instead of hiding it.
				if (query != null) {
					try {
						query.close();
					} catch (Throwable e1) {
						e.addSuppressed(e1);
					}
				}
				throw e;
			}
			query.close();
			return hashMap;
		} catch (SQLException e) {
			throw new DatabaseIOException(e);
		}
	}

	/**
	 * Offload needs API 29 or later and a known sample rate (-1 means unset). After that, the
	 * encoding, the channel mask and the platform's answer for the built AudioFormat decide the
	 * result.
	 */
	public OffloadSupport supportsOffload(Format format, AudioAttributes attributes) {
		format.getClass();
		int sampleRate = format.sampleRate;
		attributes.getClass();
		int sdkInt = Build.VERSION.SDK_INT;
		if (sdkInt >= 29 && sampleRate != -1) {
			Context context = (Context) primary;
			Boolean cached = (Boolean) secondary;
			boolean variableRateSupported;
			// Whether variable-rate offload works is asked from the AudioManager once and cached
			// in secondary; with no context it is cached as false.
			if (cached != null) {
				variableRateSupported = cached;
			} else {
				if (context != null) {
					String parameters = AudioHelpers.getAudioManager(context).getParameters("offloadVariableRateSupported");
					secondary = parameters != null && parameters.equals("offloadVariableRateSupported=1");
				} else {
					secondary = Boolean.FALSE;
				}
				variableRateSupported = (Boolean) secondary;
			}
			String mimeType = format.sampleMimeType;
			mimeType.getClass();
			int encoding = MimeHelper.getEncoding(mimeType, format.codecs);
			// An encoding of 0 means the MIME type has no offload encoding, and the SDK must reach
			// the minimum level PlatformUtil gives for that encoding.
			if (encoding != 0 && sdkInt >= PlatformUtil.minSdkForEncoding(encoding)) {
				int channelMask = PlatformUtil.channelMaskFor(format.channelCount);
				// A channel count with no known mask cannot be described to the platform.
				if (channelMask == 0) {
					return OffloadSupport.UNSUPPORTED;
				}
				AudioFormat audioFormat;
				try {
					// The builder rejects invalid combinations by throwing, which is reported as
					// unsupported rather than passed on.
					audioFormat = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
				} catch (IllegalArgumentException e) {
					return OffloadSupport.UNSUPPORTED;
				}
				// From API 31 the platform gives a level: 0 means unsupported, and gapless is
				// claimed only above API 32 when the level is 2.
				if (sdkInt >= 31) {
					int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, attributes.getPlatformAttributes());
					if (playbackOffloadSupport == 0) {
						return OffloadSupport.UNSUPPORTED;
					}
					OffloadSupportBuilder builder = new OffloadSupportBuilder();
					boolean gaplessSupported = sdkInt > 32 && playbackOffloadSupport == 2;
					builder.supported = true;
					builder.gaplessSupported = gaplessSupported;
					builder.speedChangeSupported = variableRateSupported;
					return builder.build();
				}
				// Below API 31 the platform only answers yes or no, so gapless support is never
				// set.
				if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, attributes.getPlatformAttributes())) {
					return OffloadSupport.UNSUPPORTED;
				}
				OffloadSupportBuilder builder = new OffloadSupportBuilder();
				builder.supported = true;
				builder.speedChangeSupported = variableRateSupported;
				return builder.build();
			}
			return OffloadSupport.UNSUPPORTED;
		}
		return OffloadSupport.UNSUPPORTED;
	}

	/**
	 * Thresholds one image row: a 32-bucket histogram of the row gives a black point, and each
	 * pixel is compared against it. The passed row is reused when it is wide enough.
	 */
	public BitRow getBlackRow(BitRow row, int y) throws NotFoundException {
		ContinuationRunner binarizer = (ContinuationRunner) primary;
		int[] buckets = (int[]) binarizer.buckets;
		LuminanceData source = (LuminanceData) binarizer.source;
		int width = source.width;
		int size = row.size;
		int x = 0;
		// A row narrower than the image is replaced by a new one; otherwise all its bits are
		// cleared so set bits from earlier rows do not remain.
		if (size < width) {
			row = new BitRow(width);
		} else {
			int length = row.bits.length;
			for (int index = 0; index < length; index++) {
				row.bits[index] = 0;
			}
		}
		if (((byte[]) binarizer.luminances).length < width) {
			binarizer.luminances = new byte[width];
		}
		for (int bucket = 0; bucket < 32; bucket++) {
			buckets[bucket] = 0;
		}
		byte[] localLuminances = source.getRow(y, (byte[]) binarizer.luminances);
		for (int index = 0; index < width; index++) {
			// Each bucket spans eight luminance levels: a pixel of 200 lands in bucket 25.
			buckets[(localLuminances[index] & 0xff) >> 3]++;
		}
		int blackPoint = ContinuationRunner.estimateBlackPoint(buckets);
		// Rows under three pixels have no neighbours on both sides, so they get a plain threshold.
		if (width < 3) {
			for (; x < width; x++) {
				if ((localLuminances[x] & 0xff) < blackPoint) {
					row.set(x);
				}
			}
		} else {
			int left = localLuminances[0] & 0xff;
			int center = localLuminances[1] & 0xff;
			int index = 1;
			while (index < width - 1) {
				int next = index + 1;
				int right = localLuminances[next] & 0xff;
				// Sharpening against both neighbours: left 100, centre 60 and right 100 give
				// (240-200)/2=20, which is marked black if the black point is above 20. The first
				// and last pixels are never set in this branch.
				if (((center << 2) - left - right) / 2 < blackPoint) {
					row.set(index);
				}
				left = center;
				index = next;
				center = right;
			}
		}
		return row;
	}

	/**
	 * Builds the black-and-white matrix once, stores it on the binarizer and in secondary, and
	 * returns the cached matrix on later calls.
	 */
	public BitGrid getBinarizedBitmap() throws NotFoundException {
		if ((BitGrid) secondary == null) {
			ContinuationRunner binarizer = (ContinuationRunner) primary;
			BitGrid matrix = (BitGrid) binarizer.matrix;
			if (matrix == null) {
				LuminanceData source = (LuminanceData) binarizer.source;
				int width = source.width;
				int height = source.height;
				int column = 0;
				// Below 40 pixels the image has fewer than five 8x8 blocks per side, too few for
				// the 5x5 block averaging used in the other branch.
				if (width < 40 || height < 40) {
					// small images: one global threshold from a luminance histogram
					BitGrid grid = new BitGrid(width, height);
					if (((byte[]) binarizer.luminances).length < width) {
						binarizer.luminances = new byte[width];
					}
					int bucket = 0;
					int[] buckets;
					while (true) {
						buckets = (int[]) binarizer.buckets;
						if (bucket >= 32) {
							break;
						}
						buckets[bucket] = 0;
						bucket++;
					}
					// Samples the middle three-fifths of rows 1/5 to 4/5 of the height, so borders
					// do not skew the global black point.
					for (int sampleRow = 1; sampleRow < 5; sampleRow++) {
						byte[] rowData = source.getRow(height * sampleRow / 5, (byte[]) binarizer.luminances);
						int right = (width << 2) / 5;
						for (int x = width / 5; x < right; x++) {
							buckets[(rowData[x] & 0xff) >> 3]++;
						}
					}
					int blackPoint = ContinuationRunner.estimateBlackPoint(buckets);
					byte[] luminances = source.getMatrix();
					for (int y = 0; y < height; y++) {
						int offset = y * width;
						for (int x = 0; x < width; x++) {
							if ((luminances[offset + x] & 0xff) < blackPoint) {
								grid.set(x, y);
							}
						}
					}
					binarizer.matrix = grid;
				} else {
					// larger images: local thresholds computed per 8x8 block
					byte[] luminances = source.getMatrix();
					// Rounds the block count up: a width of 100 gives 12 plus 1, so 13 blocks.
					int subWidth = width >> 3;
					if ((width & 7) != 0) {
						subWidth++;
					}
					int subHeight = height >> 3;
					if ((height & 7) != 0) {
						subHeight++;
					}
					// The last block is moved back to start at size minus 8, so it overlaps its
					// neighbour instead of reading past the edge.
					int maxYOffset = height - 8;
					int maxXOffset = width - 8;
					int[] dimensions = new int[2];
					dimensions[1] = subWidth;
					dimensions[0] = subHeight;
					int[][] blackPoints = (int[][]) Array.newInstance(int.class, dimensions);
					int blockRow = 0;
					while (blockRow < subHeight) {
						int yOffset = blockRow << 3;
						if (yOffset > maxYOffset) {
							yOffset = maxYOffset;
						}
						for (; column < subWidth; column++) {
							int xOffset = column << 3;
							if (xOffset > maxXOffset) {
								xOffset = maxXOffset;
							}
							int offset = yOffset * width + xOffset;
							int yy = 0;
							int sum = 0;
							int max = 0;
							int min = 255;
							while (yy < 8) {
								for (int xx = 0; xx < 8; xx++) {
									int pixel = luminances[offset + xx] & 0xff;
									sum += pixel;
									if (pixel < min) {
										min = pixel;
									}
									if (pixel > max) {
										max = pixel;
									}
								}
								// Once a block's range exceeds 24, the remaining rows are only
								// summed for the average and no longer checked for min or max.
								if (max - min > 24) {
									while (true) {
										yy++;
										offset += width;
										if (yy >= 8) {
											break;
										}
										for (int xx = 0; xx < 8; xx++) {
											sum += luminances[offset + xx] & 0xff;
										}
									}
								}
								yy++;
								offset += width;
							}
							// Shifting right by 6 divides the 64 pixel sum by 64.
							int average = sum >> 6;
							// A flat block gets half its minimum as its black point, but when that
							// minimum is below the weighted average of the left, upper and
							// upper-left blocks, that average is used instead, so flat regions
							// follow their neighbours.
							if (max - min <= 24) {
								average = min / 2;
								if (blockRow > 0 && column > 0) {
									int[] previousRow = blackPoints[blockRow - 1];
									int above = previousRow[column];
									int[] currentRow = blackPoints[blockRow];
									int leftColumn = column - 1;
									int neighborAverage = (currentRow[leftColumn] * 2 + above + previousRow[leftColumn]) / 4;
									if (min < neighborAverage) {
										average = neighborAverage;
									}
								}
							}
							blackPoints[blockRow][column] = average;
						}
						blockRow++;
						column = 0;
					}
					BitGrid grid = new BitGrid(width, height);
					for (int gridRow = 0; gridRow < subHeight; gridRow++) {
						int yOffset = gridRow << 3;
						if (yOffset > maxYOffset) {
							yOffset = maxYOffset;
						}
						// The 5x5 window is centred at least two blocks from each edge: for block
						// row 0, rows 0 to 4 are used.
						int top = gridRow < 2 ? 2 : Math.min(gridRow, subHeight - 3);
						for (int gridColumn = 0; gridColumn < subWidth; gridColumn++) {
							int xOffset = gridColumn << 3;
							if (xOffset > maxXOffset) {
								xOffset = maxXOffset;
							}
							int maxLeft = subWidth - 3;
							int left;
							if (gridColumn < 2) {
								left = 2;
							} else {
								left = Math.min(gridColumn, maxLeft);
							}
							int sum = 0;
							for (int z = -2; z <= 2; z++) {
								int[] blackRow = blackPoints[top + z];
								sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2] + sum;
							}
							// Each block's threshold is the average black point of the 25 blocks
							// around it, and pixels at or below it are set.
							int average = sum / 25;
							int offset = yOffset * width + xOffset;
							int yy = 0;
							while (yy < 8) {
								for (int xx = 0; xx < 8; xx++) {
									if ((luminances[offset + xx] & 0xff) <= average) {
										grid.set(xOffset + xx, yOffset + yy);
									}
								}
								yy++;
								offset += width;
							}
						}
					}
					binarizer.matrix = grid;
				}
				matrix = (BitGrid) binarizer.matrix;
			}
			secondary = matrix;
		}
		return (BitGrid) secondary;
	}

	// App code that no app file constructs: the mini guide of SubscriptionActivity (kind 11), the
	// FreeAccess keyboard and panel focus, and the favourite-apps request (whose row TaskRunnable kind 8
	// shows). Their classes (SubscriptionEpgAdapter, AppsSection, AppGridAdapter, HomeScreen, PostedTask,
	// UiTask, ActivePanel) are missing from the first commit, so they wait here for a caller.
	@Override
	public void onDoubleClick(View view, int i) {
		// Only kind 11 reacts; every other kind ignores double clicks.
		switch (this.kind) {
			case 11: {
				ChannelEvent programEvent = (ChannelEvent) this.primary;
				SubscriptionEpgAdapter epgAdapter = (SubscriptionEpgAdapter) this.secondary;
				ChannelDataModel mDataItem = epgAdapter.channel;
				SubscriptionActivity activity = epgAdapter.activity;
				try {
					// Start and end are parsed in the default time zone; an unparsable time is
					// caught below and only logged.
					final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

					final Date ProgramStart = sdf.parse(programEvent.getProgramstart());
					final Date ProgramEnd = sdf.parse(programEvent.getProgramend());
					final Date date = Calendar.getInstance().getTime();
					// An event with an empty id is played at once, as is a programme whose start
					// and end isNowInBetween accepts: the channel is switched using its edge-cache
					// URL and the full-screen guide opens.
					if (programEvent.getId().isEmpty()) {
						StreamDataModel streamData = activity.getStreamData(mDataItem.getChannelId());
						epgAdapter.activity.updateChannels(String.valueOf(mDataItem.getChannelId()), activity.getEdgeCacheUrl(streamData), String.valueOf(AppPrefs.getPlayerPref(activity)), mDataItem.getChannelName(), String.valueOf(mDataItem.getChannelNumber()));
						activity.moveToFullScreenEPG(programEvent, mDataItem);
					} else if (MasterActivity.isNowInBetween(ProgramStart, ProgramEnd)) {
						StreamDataModel streamData = activity.getStreamData(mDataItem.getChannelId());
						epgAdapter.activity.updateChannels(String.valueOf(mDataItem.getChannelId()), activity.getEdgeCacheUrl(streamData), String.valueOf(AppPrefs.getPlayerPref(activity)), mDataItem.getChannelName(), String.valueOf(mDataItem.getChannelNumber()));
						activity.moveToFullScreenEPG(programEvent, mDataItem);
					} else if (date.before(ProgramEnd)) {
						SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
						final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
						// Feature 1 is Window.FEATURE_NO_TITLE, and the transparent background set
						// below leaves only the layout's card visible.
						dialog.requestWindowFeature(1);
						dialog.setContentView(R.layout.dialog_incoming_program);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
						dialog.show();
						CardView cardView = dialog.findViewById(R.id.card);
						TextView textView = dialog.findViewById(R.id.time);
						TextView textView2 = dialog.findViewById(R.id.title);
						Button button = dialog.findViewById(R.id.button_ok);
						activity.setGuideFocusStyle(cardView);
						activity.setNormalButtonStyle(button);
						button.setOnFocusChangeListener(new FocusListener(1, this, button));
						SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("hh:mm a");
						String dd = simpleDateFormat4.format(simpleDateFormat3.parse(programEvent.getProgramstart())) + " - " + simpleDateFormat4.format(simpleDateFormat3.parse(programEvent.getProgramend()));
						textView.setText(R.string.text_upcoming_program);
						textView2.setText(programEvent.getTitle() + "\n" + dd + "\n" + programEvent.getDescription());
						// The OK button only dismisses the dialog.
						button.setOnClickListener(new DismissClickListener(dialog, 1));
					} else if (date.after(ProgramEnd)) {
						activity.showMessageToUser(R.string.program_ended);
						AppLogger.logError(new Exception("Your selected program has already ended. mDataItem=" + mDataItem + " programEvent=" + programEvent));
					}
				} catch (Exception e) {
					AppLogger.logError(e);
				}
				return;
			}
		}
	}

	@Override
	public void onFailure(String message, int code, String details) {
		((Handler) primary).post(new UiTask(1));
	}

	@Override
	public void onFocusChange(View view) {
		// Refreshes the focus view only when the activity reports an active panel.
		ActivePanel panel = ((FreeAccessActivity) secondary).getActivePanel();
		if (panel != null) {
			panel.focusView.refresh();
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// Appends the string at the clicked position to typedText and shows the whole buffer, so
		// the text builds up across clicks until something resets typedText.
		FreeAccessActivity freeAccessActivity = (FreeAccessActivity) secondary;
		String str = (String) ((ArrayList) primary).get(position);
		FreeAccessActivity instance = FreeAccessActivity.instance;
		StringBuilder builder = freeAccessActivity.typedText.append(str);
		freeAccessActivity.inputField.setText(builder.toString());
	}

	@Override
	public void onSingleClick(View view, int i) {
		// Uses the same order of checks as onDoubleClick, but an event that can play opens the
		// player popup instead of switching channels, and an upcoming one goes to the adapter's
		// upcoming dialog.
		switch (this.kind) {
			case 11: {
				ChannelEvent programEvent = (ChannelEvent) this.primary;
				SubscriptionEpgAdapter mAdapter = (SubscriptionEpgAdapter) this.secondary;
				ChannelDataModel mDataItem = mAdapter.channel;
				MasterActivity activity = mAdapter.activity;
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
					final Date ProgramStart = sdf.parse(programEvent.getProgramstart());
					final Date ProgramEnd = sdf.parse(programEvent.getProgramend());
					final Date date = Calendar.getInstance().getTime();

					if (programEvent.getId().isEmpty()) {
						activity.showPopupWindow(AppPrefs.getPlayerPref(activity), programEvent, mDataItem, activity);
					} else if (MasterActivity.isNowInBetween(ProgramStart, ProgramEnd)) {
						activity.showPopupWindow(AppPrefs.getPlayerPref(activity), programEvent, mDataItem, activity);
					} else if (date.before(ProgramEnd)) {
						SubscriptionEpgAdapter.showUpcomingDialog(mAdapter, ProgramStart, ProgramEnd, programEvent);
					} else if (date.after(ProgramEnd)) {
						activity.showMessageToUser(R.string.program_ended);
						AppLogger.logError(new Exception("Your selected program has already ended. mDataItem=" + mDataItem + " programEvent=" + programEvent));
					}
				} catch (Exception e) {
					AppLogger.logError(e);
				}
				return;
			}
		}
	}

	/**
	 * Parses the apps JSON, in which defaults index 0 holds favourites, index 1 categories and
	 * index 2 the app list. Each favourite id, in order, is matched case-insensitively against the
	 * apps, and every match is added to a new adapter.
	 */
	@Override
	public void onSuccess(String str) {
		Handler handler = (Handler) primary;
		AppsSection section = (AppsSection) secondary;
		try {
			ApplicationModel model = (ApplicationModel) new Gson()
					.fromJson(new StringReader(str), TypeToken.get(ApplicationModel.class));
			// Favourites are only built when index 1 has categories; a model with fewer than three
			// defaults throws and is caught and logged below.
			if (((ApplicationDefaultModel) model.getDefaults().get(1)).getCategories().size() > 0) {
				AppsSection favoritesSection = new AppsSection(AppsSection.DEFAULT_TYPE, section.owner);
				AppGridAdapter adapter = new AppGridAdapter(favoritesSection);
				if (((ApplicationDefaultModel) model.getDefaults().get(0)).getFavorites().size() > 0) {
					// favoriteIds is replaced rather than appended, so ids from an earlier answer
					// are dropped.
					section.favoriteIds = new ArrayList<>();
					for (ApplicationFavoriteModel favorite : ((ApplicationDefaultModel) model.getDefaults().get(0))
							.getFavorites()) {
						section.favoriteIds.add(favorite.getAppId());
						for (ApplicationAppModel app : ((ApplicationDefaultModel) model.getDefaults().get(2))
								.getApps()) {
							if (app.getAppId().equalsIgnoreCase(favorite.getAppId())) {
								adapter.addApp(app);
							}
						}
					}
					// The adapter is posted only if at least one favourite matched an app.
					if (adapter.apps.size() > 0) {
						handler.post(new PostedTask(8, this, adapter));
					}
				}
			}
			// Checked whether or not favourites were built: an empty home adapter posts a UiTask
			// to the handler.
			if (HomeScreen.appAdapter.apps.size() == 0) {
				handler.post(new UiTask(2));
			}
		} catch (Exception e) {
			AppLogger.logError(e);
		}
	}

	public PrimaryHandler getCallbackSlot() {
		return ((CallbackHolder) secondary).config.primaryCallback;
	}

	/**
	 * Returns the entry for the row if present; otherwise it searches outward, checking above
	 * before below, up to four rows away. For example, with minRow 10 and row 13, slots 3, 2, 4,
	 * 1, 5 and so on are tried.
	 */
	public CellEntry findNearestRow(int row) {
		CellEntry[] entries = (CellEntry[]) secondary;
		CellEntry entry = entries[toRowIndex(row)];
		if (entry != null) {
			return entry;
		}
		for (int distance = 1; distance < 5; distance++) {
			int rowIndex = toRowIndex(row) - distance;
			if (rowIndex >= 0) {
				entry = entries[rowIndex];
				if (entry != null) {
					return entry;
				}
			}
			rowIndex = toRowIndex(row) + distance;
			if (rowIndex < entries.length) {
				entry = entries[rowIndex];
				if (entry != null) {
					return entry;
				}
			}
		}
		return null;
	}

	/**
	 * Names the table after the uid in hex, so uid 255 gives ExoPlayerCacheFileMetadataff. The
	 * name is stored in secondary for the other table methods, even when the early return is
	 * taken.
	 */
	public void createTable(long uid) throws DatabaseIOException {
		CacheDatabaseHelper databaseHelper = (CacheDatabaseHelper) primary;
		try {
			String hexString = Long.toHexString(uid);
			secondary = "ExoPlayerCacheFileMetadata" + hexString;
			// If VersionStore already reports version 1 for this key, the table is kept as it is.
			if (VersionStore.getVersion(databaseHelper.getReadableDatabase(), 2, hexString) == 1) {
				return;
			}
			SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
			writableDatabase.beginTransactionNonExclusive();
			// Recording the version, dropping the old table and creating the new one happen in one
			// transaction, so a failure rolls back all three.
			try {
				VersionStore.setVersion(writableDatabase, 2, hexString);
				writableDatabase.execSQL("DROP TABLE IF EXISTS " + (String) secondary);
				writableDatabase.execSQL("CREATE TABLE " + (String) secondary + " (name TEXT PRIMARY KEY NOT NULL," + "length" + " INTEGER NOT NULL," + "last_touch_timestamp" + " INTEGER NOT NULL)");
				writableDatabase.setTransactionSuccessful();
			} finally {
				writableDatabase.endTransaction();
			}
		} catch (SQLException e) {
			throw new DatabaseIOException(e);
		}
	}

	/**
	 * Runs only while no channel is held, so repeated calls after a successful lock do nothing.
	 * The parent directories are created first, and lock() blocks until an exclusive lock is
	 * granted.
	 */
	public void openLockFile() throws IOException {
		String str = (String) primary;
		if (((FileChannel) secondary) == null) {
			try {
				File file = new File(str);
				File parentFile = file.getParentFile();
				if (parentFile != null) {
					parentFile.mkdirs();
				}
				FileChannel channel = new FileOutputStream(file).getChannel();
				secondary = channel;
				if (channel != null) {
					channel.lock();
				}
			} catch (Throwable th) {
				// On any failure an opened channel is closed and secondary is reset to null, so a
				// later call tries again; the failure is reported with the path.
				FileChannel fileChannel = (FileChannel) secondary;
				if (fileChannel != null) {
					fileChannel.close();
				}
				secondary = null;
				FragmentErrors.report(TextUtil.concat3("Unable to lock file: '", str, "'."), th);
			}
		}
	}

	@Override
	public String toString() {
		String stringBuilder;
		// Kind 9 prints the binarized matrix, or "" when it cannot be built; kind 18 prints one
		// line per row slot; other kinds use the default form.
		switch (kind) {
			case 9:
				try {
					stringBuilder = getBinarizedBitmap().toString();
					return stringBuilder;
				} catch (NotFoundException e) {
					return "";
				}
			case 18: {
				Formatter formatter = new Formatter();
				try {
					CellEntry[] entries = (CellEntry[]) secondary;
					int length = entries.length;
					int rowIndex = 0;
					for (int index = 0; index < length; index++) {
						CellEntry entry = entries[index];
						if (entry == null) {
							// An empty slot prints only its index, for example "  0:    |   ". A
							// filled one prints the index, the entry's row number and its value,
							// for example "  1:  12| 34".
							formatter.format("%3d:    |   %n", Integer.valueOf(rowIndex));
							rowIndex++;
						} else {
							formatter.format("%3d: %3d|%3d%n", Integer.valueOf(rowIndex), Integer.valueOf(entry.rowNumber),
									Integer.valueOf(entry.value));
							rowIndex++;
						}
					}
					stringBuilder = formatter.toString();
				} catch (Throwable th) {
					try {
						formatter.close();
					} catch (Throwable th2) {
						th.addSuppressed(th2);
					}
					throw th;
				}
				formatter.close();
				return stringBuilder;
			}
			default:
				return super.toString();
		}
	}

	/**
	 * Below API 29 this returns null. Otherwise the virtual id is combined with the host view's
	 * autofill id, and a missing id holder throws NullPointerException.
	 */
	public AutofillId buildAutofillId(long virtualId) {
		if (Build.VERSION.SDK_INT >= 29) {
			ContentCaptureSession session = (ContentCaptureSession) this.primary;
			AutofillIdHolder holder = ViewCompatHelper.getAutofillId((View) this.secondary);
			Objects.requireNonNull(holder);
			return ContentCaptureHelper.newAutofillId(session, (AutofillId) holder.value, virtualId);
		}
		return null;
	}

	/**
	 * Tells the wrapped callback first, then cancels a pending popup show, fades the context view
	 * out to alpha 0 replacing any running fade, clears the action mode and requests new insets
	 * before refreshing state.
	 */
	public void onDestroyActionMode2(ActionModeBase mode) {
		ApiConfig wrapper = (ApiConfig) this.primary;
		((ActionMode.Callback) wrapper.callback).onDestroyActionMode(wrapper.wrap(mode));
		CompatDelegate delegate = (CompatDelegate) this.secondary;
		if (delegate.popup != null) {
			delegate.window.getDecorView().removeCallbacks(delegate.showPopupRunnable);
		}
		if (delegate.contextView != null) {
			PropertyAnimator animator = delegate.fadeAnim;
			if (animator != null) {
				animator.cancel();
			}
			PropertyAnimator fadeOut = ViewHelper.animate(delegate.contextView);
			fadeOut.alpha(0.0F);
			delegate.fadeAnim = fadeOut;
			fadeOut.setListener(new AnimEndListener(this, 2));
		}
		delegate.actionMode = null;
		ViewGroup group = delegate.subDecor;
		WeakHashMap animators = ViewHelper.animatorMap;
		InsetsHelper.requestApplyInsets(group);
		delegate.refreshState();
	}

	public void onAnalyticsMessage(int id, Bundle bundle) {
		Locale locale = Locale.US;
		String format = "Analytics listener received message. ID: " + id + ", Extras: " + bundle;
		// Level 2 is Log.VERBOSE, so the message is only written when verbose logging is enabled
		// for that tag.
		if (Log.isLoggable("FirebaseCrashlytics", 2)) {
			Log.v("FirebaseCrashlytics", format, null);
		}
		// Messages without a name are ignored, and missing params become an empty Bundle. Events
		// whose "_o" param equals "clx" go to the primary sink and all others to the secondary; a
		// null sink drops the event.
		String string = bundle.getString("name");
		if (string != null) {
			Bundle bundle2 = bundle.getBundle("params");
			if (bundle2 == null) {
				bundle2 = new Bundle();
			}
			EventSink sink;
			if ("clx".equals(bundle2.getString("_o"))) {
				sink = (BreadcrumbSink) primary;
			} else {
				sink = (ResourceHolder) secondary;
			}
			if (sink != null) {
				sink.onEvent(string, bundle2);
			}
		}
	}

	/**
	 * Each platform menu gets one wrapper, cached in the menus map, so repeated prepare calls hand
	 * the callback the same wrapped menu.
	 */
	public boolean onPrepareActionMode(ActionModeBase mode, Menu menu) {
		ViewGroup group = ((CompatDelegate) secondary).subDecor;
		WeakHashMap animators = ViewHelper.animatorMap;
		InsetsHelper.requestApplyInsets(group);
		ApiConfig wrapper = (ApiConfig) primary;
		ActionMode.Callback callback = (ActionMode.Callback) wrapper.callback;
		WrappedActionMode wrappedMode = wrapper.wrap(mode);
		ArrayMapCompat menus = (ArrayMapCompat) wrapper.menus;
		Menu wrappedMenu = (Menu) menus.get(menu);
		if (wrappedMenu == null) {
			wrappedMenu = new WrappedMenu((Context) wrapper.context, (MenuBase) menu);
			menus.put(menu, wrappedMenu);
		}
		return callback.onPrepareActionMode(wrappedMode, wrappedMenu);
	}

	/**
	 * Destroys every context in the list on the display, then releases the thread's EGL state and
	 * terminates the display, checking for an EGL error after each of the two steps.
	 */
	public void releaseEglDisplay(EGLDisplay eGLDisplay) throws GlException {
		ArrayList arrayList = (ArrayList) secondary;
		for (int i = 0; i < arrayList.size(); i++) {
			GlHelper.destroyContext((EGLContext) arrayList.get(i), eGLDisplay);
		}
		EGL14.eglReleaseThread();
		GlHelper.checkEglError("Error releasing thread");
		EGL14.eglTerminate(eGLDisplay);
		GlHelper.checkEglError("Error terminating display");
	}

	static {
		// Each value is a five-bit mask whose index is its check digit; the table is used only by
		// decodeUpcExtension.
		int[] iArr = new int[10];
		iArr[0] = 24;
		iArr[1] = 20;
		iArr[2] = 18;
		iArr[3] = 17;
		iArr[4] = 12;
		iArr[5] = 6;
		iArr[6] = 3;
		iArr[7] = 10;
		iArr[8] = 9;
		iArr[9] = 5;
		UPC_CHECK_PATTERNS = iArr;

		String[] strArr = new String[3];
		strArr[0] = "name";
		strArr[1] = "length";
		strArr[2] = "last_touch_timestamp";
		COLUMN_NAMES = strArr;
	}

}
