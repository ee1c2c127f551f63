/*
 * One Parcelable.Creator that serves nine types, chosen by the constructor's type code; newArray
 * and createFromParcel share the same 0-7 plus default mapping. Each createFromParcel branch reads
 * a header that gives the end position, then loops over field headers until the parcel position
 * reaches that end. Within the loop, the low 16 bits of each header select a ParcelReader call,
 * and fields with other IDs are skipped. After the loop each branch confirms it stopped exactly at
 * the end before building the object. Fields absent from the parcel keep null, 0 or false. For two
 * types a HashSet also records which field IDs were present.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzt;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.firebase.auth.internal.zzv;

import java.util.ArrayList;
import java.util.HashSet;

public final class SafeParcelCreator implements Parcelable.Creator {
    /**
     * Selects the target class; any value outside 0-7 maps to DeviceMetaData in both methods.
     */
    public final int type;

    public SafeParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Allocates a typed array of length i for the selected class; a negative i throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new zzt[i];
            case 1:
                return new zzu[i];
            case 2:
                return new com.google.android.gms.auth.api.accounttransfer.zzu[i];
            case 3:
                return new NotificationOptions[i];
            case 4:
                return new FidoAppIdExtension[i];
            case 5:
                return new zzw[i];
            case 6:
                return new zzv[i];
            case 7:
                return new FidoCredentialDetails[i];
            default:
                return new DeviceMetaData[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        // string and flag are declared outside the switch and reused by cases 0, 1, 4 and 6, each
        // of which starts from null and false.
        String string = null;
        boolean flag = false;
        switch (type) {
            case 0: {
                // The loop below treats this value as the parcel position where the object's
                // fields end.
                int end = ParcelReader.readHeader(parcel);
                IBinder binder = null;
                boolean flag2 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header, which are compared
                    // against field IDs. The full header still goes to the reader, which uses it
                    // to read the field's value.
                    char field = (char) header;
                    if (field == 1) {
                        string = ParcelReader.readString(parcel, header);
                    } else if (field == 2) {
                        binder = ParcelReader.readBinder(parcel, header);
                    } else if (field == 3) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (field == 4) {
                        flag2 = ParcelReader.readBoolean(parcel, header);
                    } else {
                        // Fields with unrecognised IDs are skipped rather than rejected, so extra
                        // fields do not fail the read. A repeated ID simply overwrites the earlier
                        // value.
                        ParcelReader.skipField(parcel, header);
                    }
                }
                // The loop exits as soon as the position is at or past end; this call handles the
                // case where the last read went beyond it.
                ParcelReader.checkEnd(parcel, end);
                return new zzt(string, binder, flag, flag2);
            }
            case 1: {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Only field 1 is read; without it the object is built with false.
                return new zzu(flag);
            }
            case 2: {
                int end = ParcelReader.readHeader(parcel);
                // Collects the IDs of fields actually present, so the resulting object can tell an
                // absent field from one written with a default value. For example, a parcel
                // holding fields 1 and 3 yields {1, 3}, with transferData, string4 and string5
                // left null. A repeated field leaves the set unchanged.
                HashSet<Integer> indicators = new HashSet<>();
                zzw transferData = null;
                String string3 = null;
                String string4 = null;
                String string5 = null;
                int value1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        value1 = ParcelReader.readInt(parcel, header);
                        indicators.add(1);
                    } else if (field == 2) {
                        // The nested object is read through the zzw class's own CREATOR.
                        transferData = (zzw) ParcelReader.readParcelable(parcel, header, zzw.CREATOR);
                        indicators.add(2);
                    } else if (field == 3) {
                        string3 = ParcelReader.readString(parcel, header);
                        indicators.add(3);
                    } else if (field == 4) {
                        string4 = ParcelReader.readString(parcel, header);
                        indicators.add(4);
                    } else if (field == 5) {
                        string5 = ParcelReader.readString(parcel, header);
                        indicators.add(5);
                    } else {
                        ParcelReader.skipField(parcel, header);
                    }
                }
                // The loop stops only once the position is at or past end, so any inequality here
                // means a read overshot the object. That raises ParseException with a message such
                // as "Overread allowed size end=" followed by the end value.
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader.ParseException(StringHelper.concatInt(end, "Overread allowed size end="), parcel);
                }
                return new com.google.android.gms.auth.api.accounttransfer.zzu(indicators, value1, transferData, string3, string4, string5);
            }
            case 3: {
                int end = ParcelReader.readHeader(parcel);
                long longValue = 0L;
                ArrayList stringList = null;
                int[] intArray = null;
                String string2 = null;
                IBinder binder = null;
                int value6 = 0;
                int value7 = 0;
                int value8 = 0;
                int value9 = 0;
                int value10 = 0;
                int value11 = 0;
                int value12 = 0;
                int value13 = 0;
                int value14 = 0;
                int value15 = 0;
                int value16 = 0;
                int value17 = 0;
                int value18 = 0;
                int value19 = 0;
                int value20 = 0;
                int value21 = 0;
                int value22 = 0;
                int value23 = 0;
                int value24 = 0;
                int value25 = 0;
                int value26 = 0;
                int value27 = 0;
                int value28 = 0;
                int value29 = 0;
                int value30 = 0;
                int value31 = 0;
                int value32 = 0;
                boolean flag34 = false;
                boolean flag35 = false;
                // Field IDs 2 to 35 are handled; ID 1 falls through to skipField.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringList = ParcelReader.readStringList(parcel, header);
                            break;
                        case 3:
                            intArray = ParcelReader.readIntArray(parcel, header);
                            break;
                        case 4:
                            longValue = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            string2 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            value6 = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            value7 = ParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            value8 = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            value9 = ParcelReader.readInt(parcel, header);
                            break;
                        case 10:
                            value10 = ParcelReader.readInt(parcel, header);
                            break;
                        case 11:
                            value11 = ParcelReader.readInt(parcel, header);
                            break;
                        case 12:
                            value12 = ParcelReader.readInt(parcel, header);
                            break;
                        case 13:
                            value13 = ParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            value14 = ParcelReader.readInt(parcel, header);
                            break;
                        case 15:
                            value15 = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            value16 = ParcelReader.readInt(parcel, header);
                            break;
                        case 17:
                            value17 = ParcelReader.readInt(parcel, header);
                            break;
                        case 18:
                            value18 = ParcelReader.readInt(parcel, header);
                            break;
                        case 19:
                            value19 = ParcelReader.readInt(parcel, header);
                            break;
                        case 20:
                            value20 = ParcelReader.readInt(parcel, header);
                            break;
                        case 21:
                            value21 = ParcelReader.readInt(parcel, header);
                            break;
                        case 22:
                            value22 = ParcelReader.readInt(parcel, header);
                            break;
                        case 23:
                            value23 = ParcelReader.readInt(parcel, header);
                            break;
                        case 24:
                            value24 = ParcelReader.readInt(parcel, header);
                            break;
                        case 25:
                            value25 = ParcelReader.readInt(parcel, header);
                            break;
                        case 26:
                            value26 = ParcelReader.readInt(parcel, header);
                            break;
                        case 27:
                            value27 = ParcelReader.readInt(parcel, header);
                            break;
                        case 28:
                            value28 = ParcelReader.readInt(parcel, header);
                            break;
                        case 29:
                            value29 = ParcelReader.readInt(parcel, header);
                            break;
                        case 30:
                            value30 = ParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            value31 = ParcelReader.readInt(parcel, header);
                            break;
                        case 32:
                            value32 = ParcelReader.readInt(parcel, header);
                            break;
                        case 33:
                            binder = ParcelReader.readBinder(parcel, header);
                            break;
                        case 34:
                            flag34 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 35:
                            flag35 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The 34 constructor arguments follow the field IDs in ascending order: list, int
                // array, long, string, the 27 ints for IDs 6-32, binder and two booleans. Adding a
                // field needs both a new case and an argument inserted at the matching position.
                return new NotificationOptions(stringList, intArray, longValue, string2, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17,
                        value18, value19, value20, value21, value22, value23, value24, value25, value26, value27, value28, value29, value30, value31, value32, binder, flag34, flag35);
            }
            case 4: {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 2 is read and field 1 is skipped; a parcel without field 2 yields
                    // an extension with a null string.
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        string = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new FidoAppIdExtension(string);
            }
            case 5: {
                int end = ParcelReader.readHeader(parcel);
                // As in case 2, records which of field IDs 1-6 appeared so the object can
                // distinguish present fields from defaults.
                HashSet<Integer> indicators = new HashSet<>();
                String string2 = null;
                byte[] bytes = null;
                PendingIntent intent = null;
                DeviceMetaData metaData = null;
                int value1 = 0;
                int value3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            value1 = ParcelReader.readInt(parcel, header);
                            indicators.add(1);
                            break;
                        case 2:
                            string2 = ParcelReader.readString(parcel, header);
                            indicators.add(2);
                            break;
                        case 3:
                            value3 = ParcelReader.readInt(parcel, header);
                            indicators.add(3);
                            break;
                        case 4:
                            bytes = ParcelReader.readByteArray(parcel, header);
                            indicators.add(4);
                            break;
                        case 5:
                            // PendingIntent and DeviceMetaData are read through their own
                            // CREATORs. DeviceMetaData's CREATOR is separate from this creator's
                            // own default branch.
                            intent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            indicators.add(5);
                            break;
                        case 6:
                            metaData = (DeviceMetaData) ParcelReader.readParcelable(parcel, header, DeviceMetaData.CREATOR);
                            indicators.add(6);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                // Same overread check as case 2: because the loop exits at or after end, a
                // mismatch means the last field ran past the object's bounds.
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader.ParseException(StringHelper.concatInt(end, "Overread allowed size end="), parcel);
                }
                return new zzw(indicators, value1, string2, value3, bytes, intent, metaData);
            }
            case 6: {
                int end = ParcelReader.readHeader(parcel);
                String string2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        string = ParcelReader.readString(parcel, header);
                    } else if (field == 2) {
                        string2 = ParcelReader.readString(parcel, header);
                    } else if (field == 3) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else {
                        ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Fields 1 and 2 are two strings and field 3 is a boolean; any of them may stay
                // null or false if absent.
                return new zzv(string, string2, flag);
            }
            case 7: {
                int end = ParcelReader.readHeader(parcel);
                long longValue = 0L;
                String string1 = null;
                String string2 = null;
                byte[] bytes1 = null;
                byte[] bytes2 = null;
                boolean flag1 = false;
                boolean flag2 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // IDs 1-7 map in order to two strings, two byte arrays, two booleans and a
                    // long. The constructor receives them in that same order, with the long last.
                    switch ((char) header) {
                        case 1:
                            string1 = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            string2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            bytes1 = ParcelReader.readByteArray(parcel, header);
                            break;
                        case 4:
                            bytes2 = ParcelReader.readByteArray(parcel, header);
                            break;
                        case 5:
                            flag1 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            flag2 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            longValue = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new FidoCredentialDetails(string1, string2, bytes1, bytes2, flag1, flag2, longValue);
            }
            default: {
                // Default branch for DeviceMetaData: IDs 1-4 give an int, a boolean, a long and a
                // boolean, passed to the constructor in ID order.
                int end = ParcelReader.readHeader(parcel);
                long longValue = 0L;
                int value1 = 0;
                boolean flag2 = false;
                boolean flag4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        value1 = ParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        flag2 = ParcelReader.readBoolean(parcel, header);
                    } else if (field == 3) {
                        longValue = ParcelReader.readLong(parcel, header);
                    } else if (field == 4) {
                        flag4 = ParcelReader.readBoolean(parcel, header);
                    } else {
                        ParcelReader.skipField(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new DeviceMetaData(value1, flag2, longValue, flag4);
            }
        }
    }
}
