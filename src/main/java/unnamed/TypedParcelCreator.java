/*
 * Rebuilds one of thirty safe-parcelable types from an Android Parcel, or allocates an array of
 * one of them, through a single Parcelable.Creator whose branch is picked by the integer given at
 * construction. createFromParcel and newArray switch on the same typeId: numbers 0 through 28 each
 * name one type, and every other value, negatives included, falls to ConnectionResult in both
 * methods. Every read branch follows one pattern. It takes the object's end offset from
 * SafeParcelReader.validateObjectHeader, reads one int header per field until that offset, and
 * dispatches on the header's low 16 bits to a typed reader or to skipUnknownField. It then calls
 * finishHeader and passes the collected locals to the target constructor.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zaw;
import com.google.android.gms.common.internal.zay;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.internal.auth_api.zbp;
import com.google.android.gms.internal.auth_api.zbu;

import java.util.ArrayList;

/**
 * Shared Parcelable creator; typeId selects which safe-parcelable type is read or allocated.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. It is final and set only in the
     * constructor, so a given instance reads and allocates the same type on every call.
     */
    public final int typeId;

    /**
     * Any int is accepted without a range check. A value outside 0..28 is not rejected; both
     * methods treat it as the ConnectionResult case.
     */
    public TypedParcelCreator(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Reads one object whose fields start at the parcel's current position and returns a new
     * instance of the type chosen by typeId. Fields missing from the parcel keep the defaults
     * declared at the top of each branch, such as null, 0, false or an empty string. A field
     * number that appears twice overwrites the earlier value, so the last occurrence wins. Field
     * order inside the parcel does not matter, because each header is matched by number rather
     * than by position.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Case numbers here must stay in step with the switch in newArray. If a number is added or
        // moved in only one method, arrays allocated for a type would have the element class of
        // another.
        switch (typeId) {
            case 0:
                // The returned value is an end offset in the parcel, not a count. The loop below
                // compares dataPosition against it, and the same value is handed to finishHeader
                // when the loop ends.
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                Parcel data = null;
                zan zan = null;
                int i10 = 0;
                // The loop relies on each reader or skipUnknownField moving dataPosition past the
                // field it handled. The body only reads the header int itself.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header as the field
                    // number. For example, a header of 0x00100003 becomes 3 and selects the branch
                    // that reads a zan.
                    char c10 = (char) readHeader;
                    if (c10 == 1) {
                        i10 = SafeParcelReader.readInt(parcel, readHeader);
                    } else if (c10 != 2) {
                        if (c10 != 3) {
                            // An unrecognised field number is skipped rather than rejected, so
                            // extra fields in the parcel do not stop the remaining known fields
                            // from being read.
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                        } else {
                            zan = (zan) SafeParcelReader.readParcelable(parcel, readHeader, zan.CREATOR);
                        }
                    } else {
                        // copy the raw field bytes into a separate parcel
                        int readSize = SafeParcelReader.readSize(parcel, readHeader);
                        // The start of the payload is recorded after readSize returns, because the
                        // code treats that position as the first byte of a field of readSize
                        // bytes.
                        int dataPosition = parcel.dataPosition();
                        // A zero-length payload yields a null Parcel instead of an empty one, so
                        // the SafeParcelResponse receives null when field 2 carries no bytes.
                        if (readSize == 0) {
                            data = null;
                        } else {
                            Parcel obtain = Parcel.obtain();
                            // Copies exactly readSize bytes, starting at the recorded position,
                            // into a fresh Parcel from Parcel.obtain. That new Parcel is handed to
                            // the SafeParcelResponse constructor rather than kept here.
                            obtain.appendFrom(parcel, dataPosition, readSize);
                            // appendFrom does not advance the source parcel, so the position is
                            // moved past the copied bytes by hand. Without this step, the next
                            // readInt would take the first payload bytes as the following field
                            // header.
                            parcel.setDataPosition(dataPosition + readSize);
                            data = obtain;
                        }
                    }
                }
                // Called once the loop has consumed everything up to the end offset, and before
                // any object is built, so the target constructor only ever sees fully read values.
                SafeParcelReader.finishHeader(parcel, validateObjectHeader);
                // Fields 1, 2 and 3 map in order onto the three constructor arguments. A missing
                // field 1 leaves 0, and a missing field 2 or 3 leaves null.
                return new SafeParcelResponse(i10, data, zan);
            case 1:
                // Reads four fields, numbered 1 to 4, which are passed to the zaw constructor in
                // field-number order: int, Account, int, GoogleSignInAccount.
                int validateObjectHeader2 = SafeParcelReader.validateObjectHeader(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                int i11 = 0;
                int i12 = 0;
                Account account = null;
                // The nested inequality tests amount to a match on 1, 2, 3 and 4. Every other
                // number ends in skipUnknownField.
                while (parcel.dataPosition() < validateObjectHeader2) {
                    int readHeader2 = parcel.readInt();
                    char c11 = (char) readHeader2;
                    if (c11 != 1) {
                        if (c11 != 2) {
                            if (c11 != 3) {
                                if (c11 != 4) {
                                    SafeParcelReader.skipUnknownField(parcel, readHeader2);
                                } else {
                                    googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.readParcelable(parcel, readHeader2, GoogleSignInAccount.CREATOR);
                                }
                            } else {
                                i12 = SafeParcelReader.readInt(parcel, readHeader2);
                            }
                        } else {
                            account = (Account) SafeParcelReader.readParcelable(parcel, readHeader2, Account.CREATOR);
                        }
                    } else {
                        i11 = SafeParcelReader.readInt(parcel, readHeader2);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader2);
                return new zaw(i11, account, i12, googleSignInAccount);
            case 2:
                // Reads an int, a raw IBinder, a nested ConnectionResult and two booleans from
                // fields 1 to 5, in the same order as the zay constructor arguments.
                int validateObjectHeader3 = SafeParcelReader.validateObjectHeader(parcel);
                boolean z10 = false;
                boolean z11 = false;
                IBinder iBinder = null;
                ConnectionResult connectionResult = null;
                int i13 = 0;
                while (parcel.dataPosition() < validateObjectHeader3) {
                    int readHeader3 = parcel.readInt();
                    char c12 = (char) readHeader3;
                    if (c12 == 1) {
                        i13 = SafeParcelReader.readInt(parcel, readHeader3);
                    } else if (c12 == 2) {
                        // The binder is read directly rather than through a Parcelable creator. A
                        // missing field 2 leaves it null.
                        iBinder = SafeParcelReader.readIBinder(parcel, readHeader3);
                    } else if (c12 == 3) {
                        connectionResult = (ConnectionResult) SafeParcelReader.readParcelable(parcel, readHeader3, ConnectionResult.CREATOR);
                    } else if (c12 == 4) {
                        z10 = SafeParcelReader.readBoolean(parcel, readHeader3);
                    } else if (c12 != 5) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader3);
                    } else {
                        z11 = SafeParcelReader.readBoolean(parcel, readHeader3);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader3);
                return new zay(i13, iBinder, connectionResult, z10, z11);
            case 3:
                // The Credential branch reads fields 1 to 6, 9 and 10. Numbers 7 and 8 have no
                // case, so they are skipped like any unknown field.
                int validateObjectHeader4 = SafeParcelReader.validateObjectHeader(parcel);
                String str = null;
                String str2 = null;
                Uri uri = null;
                ArrayList arrayList = null;
                String str3 = null;
                String str4 = null;
                String str5 = null;
                String str6 = null;
                while (parcel.dataPosition() < validateObjectHeader4) {
                    int readHeader4 = parcel.readInt();
                    // The switch on the char value is equivalent to the if chains in other
                    // branches. Both dispatch only on the low 16 bits of the header.
                    switch ((char) readHeader4) {
                        case 1:
                            str = SafeParcelReader.readString(parcel, readHeader4);
                            break;
                        case 2:
                            str2 = SafeParcelReader.readString(parcel, readHeader4);
                            break;
                        case 3:
                            uri = (Uri) SafeParcelReader.readParcelable(parcel, readHeader4, Uri.CREATOR);
                            break;
                        case 4:
                            // Field 4 is read as a list of IdToken objects built by
                            // IdToken.CREATOR, which in this codebase may itself be a
                            // TypedParcelCreator with typeId 10.
                            arrayList = SafeParcelReader.createTypedArrayList(parcel, readHeader4, IdToken.CREATOR);
                            break;
                        case 5:
                            str3 = SafeParcelReader.readString(parcel, readHeader4);
                            break;
                        case 6:
                            str4 = SafeParcelReader.readString(parcel, readHeader4);
                            break;
                        // Fields 9 and 10 fill the last two constructor arguments, after the
                        // values from fields 5 and 6.
                        case 9:
                            str5 = SafeParcelReader.readString(parcel, readHeader4);
                            break;
                        case 10:
                            str6 = SafeParcelReader.readString(parcel, readHeader4);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader4);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader4);
                // Arguments follow field-number order: 1, 2, 3, 4, 5, 6, 9, 10. Any field that is
                // absent stays null.
                return new Credential(str, str2, uri, arrayList, str3, str4, str5, str6);
            case 4:
                // Reads three booleans from fields 1 to 3, an int from field 4 and a separate int
                // from field 1000.
                int validateObjectHeader5 = SafeParcelReader.validateObjectHeader(parcel);
                boolean z12 = false;
                boolean z13 = false;
                boolean z14 = false;
                int i14 = 0;
                int i15 = 0;
                while (parcel.dataPosition() < validateObjectHeader5) {
                    int readHeader5 = parcel.readInt();
                    char c13 = (char) readHeader5;
                    if (c13 == 1) {
                        z12 = SafeParcelReader.readBoolean(parcel, readHeader5);
                    } else if (c13 == 2) {
                        z13 = SafeParcelReader.readBoolean(parcel, readHeader5);
                    } else if (c13 == 3) {
                        z14 = SafeParcelReader.readBoolean(parcel, readHeader5);
                    } else if (c13 == 4) {
                        i14 = SafeParcelReader.readInt(parcel, readHeader5);
                    } else if (c13 != 1000) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader5);
                    } else {
                        i15 = SafeParcelReader.readInt(parcel, readHeader5);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader5);
                // The field-1000 value goes first in the constructor call, ahead of the values
                // read from fields 1 to 4.
                return new CredentialPickerConfig(i15, z12, z13, z14, i14);
            case 5:
                // The SignInAccount branch reads only fields 4, 7 and 8. Numbers 1, 2, 3, 5 and 6
                // are skipped.
                int validateObjectHeader6 = SafeParcelReader.validateObjectHeader(parcel);
                GoogleSignInAccount googleSignInAccount2 = null;
                // Both strings start as empty strings rather than null, so a parcel without field
                // 4 or field 8 gives the constructor an empty string there. The second local is
                // set from the first, so both begin with the same value.
                String str7 = "";
                String str8 = str7;
                while (parcel.dataPosition() < validateObjectHeader6) {
                    int readHeader6 = parcel.readInt();
                    char c14 = (char) readHeader6;
                    if (c14 == 4) {
                        str7 = SafeParcelReader.readString(parcel, readHeader6);
                    } else if (c14 != 7) {
                        if (c14 != 8) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader6);
                        } else {
                            str8 = SafeParcelReader.readString(parcel, readHeader6);
                        }
                    } else {
                        googleSignInAccount2 = (GoogleSignInAccount) SafeParcelReader.readParcelable(parcel, readHeader6, GoogleSignInAccount.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader6);
                // Constructor order is field 4, then field 7, then field 8, which matches the
                // order of the field numbers.
                return new SignInAccount(str7, googleSignInAccount2, str8);
            case 6:
                // The CredentialRequest branch reads eight fields numbered 1 to 8 plus an int from
                // field 1000. Two nested CredentialPickerConfig objects are read with the same
                // creator.
                int validateObjectHeader7 = SafeParcelReader.validateObjectHeader(parcel);
                String[] strArr = null;
                CredentialPickerConfig credentialPickerConfig = null;
                CredentialPickerConfig credentialPickerConfig2 = null;
                String str9 = null;
                String str10 = null;
                boolean z15 = false;
                boolean z16 = false;
                boolean z17 = false;
                int i16 = 0;
                while (parcel.dataPosition() < validateObjectHeader7) {
                    int readHeader7 = parcel.readInt();
                    switch ((char) readHeader7) {
                        case 1:
                            z15 = SafeParcelReader.readBoolean(parcel, readHeader7);
                            break;
                        case 2:
                            // Field 2 becomes a String array. If the parcel lacks it, the local
                            // stays null.
                            strArr = SafeParcelReader.createStringArray(parcel, readHeader7);
                            break;
                        case 3:
                            // Fields 3 and 4 both hold a CredentialPickerConfig and are kept apart
                            // only by field number, so swapping them in the parcel swaps them in
                            // the result.
                            credentialPickerConfig = (CredentialPickerConfig) SafeParcelReader.readParcelable(parcel, readHeader7, CredentialPickerConfig.CREATOR);
                            break;
                        case 4:
                            credentialPickerConfig2 = (CredentialPickerConfig) SafeParcelReader.readParcelable(parcel, readHeader7, CredentialPickerConfig.CREATOR);
                            break;
                        case 5:
                            z16 = SafeParcelReader.readBoolean(parcel, readHeader7);
                            break;
                        case 6:
                            str9 = SafeParcelReader.readString(parcel, readHeader7);
                            break;
                        case 7:
                            str10 = SafeParcelReader.readString(parcel, readHeader7);
                            break;
                        case 8:
                            z17 = SafeParcelReader.readBoolean(parcel, readHeader7);
                            break;
                        // As in the picker-config branch, field 1000 lands in the int that the
                        // constructor takes first.
                        case 1000:
                            i16 = SafeParcelReader.readInt(parcel, readHeader7);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader7);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader7);
                // The field-1000 int leads, followed by fields 1 through 8 in numeric order.
                return new CredentialRequest(i16, z15, strArr, credentialPickerConfig, credentialPickerConfig2, z16, str9, str10, z17);
            case 7:
                // The AuthorizationRequest branch reads a list of Scope objects, three strings,
                // three booleans and an Account from fields 1 to 8.
                int validateObjectHeader8 = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList arrayList2 = null;
                String str11 = null;
                Account account2 = null;
                String str12 = null;
                String str13 = null;
                boolean z18 = false;
                boolean z19 = false;
                boolean z20 = false;
                while (parcel.dataPosition() < validateObjectHeader8) {
                    int readHeader8 = parcel.readInt();
                    switch ((char) readHeader8) {
                        case 1:
                            arrayList2 = SafeParcelReader.createTypedArrayList(parcel, readHeader8, Scope.CREATOR);
                            break;
                        case 2:
                            str11 = SafeParcelReader.readString(parcel, readHeader8);
                            break;
                        case 3:
                            z18 = SafeParcelReader.readBoolean(parcel, readHeader8);
                            break;
                        case 4:
                            z19 = SafeParcelReader.readBoolean(parcel, readHeader8);
                            break;
                        case 5:
                            account2 = (Account) SafeParcelReader.readParcelable(parcel, readHeader8, Account.CREATOR);
                            break;
                        case 6:
                            str12 = SafeParcelReader.readString(parcel, readHeader8);
                            break;
                        case 7:
                            str13 = SafeParcelReader.readString(parcel, readHeader8);
                            break;
                        case 8:
                            z20 = SafeParcelReader.readBoolean(parcel, readHeader8);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader8);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader8);
                // Arguments follow field numbers 1 to 8. The Account from field 5 sits between the
                // booleans from fields 4 and 8.
                return new AuthorizationRequest(arrayList2, str11, z18, z19, account2, str12, str13, z20);
            case 8:
                // The AuthorizationResult branch reads three strings, a String list, a
                // GoogleSignInAccount and a PendingIntent from fields 1 to 6.
                int validateObjectHeader9 = SafeParcelReader.validateObjectHeader(parcel);
                String str14 = null;
                String str15 = null;
                String str16 = null;
                ArrayList arrayList3 = null;
                GoogleSignInAccount googleSignInAccount3 = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < validateObjectHeader9) {
                    int readHeader9 = parcel.readInt();
                    switch ((char) readHeader9) {
                        case 1:
                            str14 = SafeParcelReader.readString(parcel, readHeader9);
                            break;
                        case 2:
                            str15 = SafeParcelReader.readString(parcel, readHeader9);
                            break;
                        case 3:
                            str16 = SafeParcelReader.readString(parcel, readHeader9);
                            break;
                        case 4:
                            // Field 4 is a plain String list. Unlike field 4 of Credential, it
                            // needs no element creator.
                            arrayList3 = SafeParcelReader.createStringArrayList(parcel, readHeader9);
                            break;
                        case 5:
                            googleSignInAccount3 = (GoogleSignInAccount) SafeParcelReader.readParcelable(parcel, readHeader9, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = (PendingIntent) SafeParcelReader.readParcelable(parcel, readHeader9, PendingIntent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader9);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader9);
                // The six constructor arguments follow field numbers 1 to 6. Every absent field
                // stays null.
                return new AuthorizationResult(str14, str15, str16, arrayList3, googleSignInAccount3, pendingIntent);
            case 9:
                // The HintRequest branch reads fields 1 to 7 and an int from field 1000. Field 1
                // is a nested CredentialPickerConfig rather than a boolean.
                int validateObjectHeader10 = SafeParcelReader.validateObjectHeader(parcel);
                CredentialPickerConfig credentialPickerConfig3 = null;
                String[] strArr2 = null;
                String str17 = null;
                String str18 = null;
                boolean z21 = false;
                boolean z22 = false;
                boolean z23 = false;
                int i17 = 0;
                while (parcel.dataPosition() < validateObjectHeader10) {
                    int readHeader10 = parcel.readInt();
                    switch ((char) readHeader10) {
                        case 1:
                            credentialPickerConfig3 = (CredentialPickerConfig) SafeParcelReader.readParcelable(parcel, readHeader10, CredentialPickerConfig.CREATOR);
                            break;
                        case 2:
                            z21 = SafeParcelReader.readBoolean(parcel, readHeader10);
                            break;
                        case 3:
                            z22 = SafeParcelReader.readBoolean(parcel, readHeader10);
                            break;
                        case 4:
                            strArr2 = SafeParcelReader.createStringArray(parcel, readHeader10);
                            break;
                        case 5:
                            z23 = SafeParcelReader.readBoolean(parcel, readHeader10);
                            break;
                        case 6:
                            str17 = SafeParcelReader.readString(parcel, readHeader10);
                            break;
                        case 7:
                            str18 = SafeParcelReader.readString(parcel, readHeader10);
                            break;
                        // The field-1000 value is stored in the int that is passed first to
                        // HintRequest.
                        case 1000:
                            i17 = SafeParcelReader.readInt(parcel, readHeader10);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader10);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader10);
                // After the field-1000 int, the arguments follow field numbers 1 through 7.
                return new HintRequest(i17, credentialPickerConfig3, z21, z22, strArr2, z23, str17, str18);
            case 10:
                // The IdToken branch reads two strings. The local names run in reverse to the
                // field numbers.
                int validateObjectHeader11 = SafeParcelReader.validateObjectHeader(parcel);
                String str19 = null;
                String str20 = null;
                while (parcel.dataPosition() < validateObjectHeader11) {
                    int readHeader11 = parcel.readInt();
                    char c15 = (char) readHeader11;
                    if (c15 == 1) {
                        // Field 1 fills the second local, which the constructor takes as its first
                        // argument. Field 1 therefore still comes first despite the naming.
                        str20 = SafeParcelReader.readString(parcel, readHeader11);
                    } else if (c15 != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader11);
                    } else {
                        str19 = SafeParcelReader.readString(parcel, readHeader11);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader11);
                // Constructor order is field 1, then field 2.
                return new IdToken(str20, str19);
            case 11:
                // The BeginSignInResult branch reads one PendingIntent from field 1 and skips all
                // other fields.
                int validateObjectHeader12 = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent2 = null;
                while (parcel.dataPosition() < validateObjectHeader12) {
                    int readHeader12 = parcel.readInt();
                    if (((char) readHeader12) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader12);
                    } else {
                        pendingIntent2 = (PendingIntent) SafeParcelReader.readParcelable(parcel, readHeader12, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader12);
                // If field 1 is absent, the PendingIntent passed to the constructor is null.
                return new BeginSignInResult(pendingIntent2);
            case 12:
                // The GetPhoneNumberHintIntentRequest branch reads a single int from field 1.
                int validateObjectHeader13 = SafeParcelReader.validateObjectHeader(parcel);
                int i18 = 0;
                while (parcel.dataPosition() < validateObjectHeader13) {
                    int readHeader13 = parcel.readInt();
                    if (((char) readHeader13) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader13);
                    } else {
                        i18 = SafeParcelReader.readInt(parcel, readHeader13);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader13);
                // A parcel without field 1 produces an object built with 0.
                return new GetPhoneNumberHintIntentRequest(i18);
            case 13:
                // The GetSignInIntentRequest branch reads four strings from fields 1 to 4, a
                // boolean from field 5 and an int from field 6.
                int validateObjectHeader14 = SafeParcelReader.validateObjectHeader(parcel);
                String str21 = null;
                String str22 = null;
                String str23 = null;
                String str24 = null;
                boolean z24 = false;
                int i19 = 0;
                while (parcel.dataPosition() < validateObjectHeader14) {
                    int readHeader14 = parcel.readInt();
                    switch ((char) readHeader14) {
                        case 1:
                            str21 = SafeParcelReader.readString(parcel, readHeader14);
                            break;
                        case 2:
                            str22 = SafeParcelReader.readString(parcel, readHeader14);
                            break;
                        case 3:
                            str23 = SafeParcelReader.readString(parcel, readHeader14);
                            break;
                        case 4:
                            str24 = SafeParcelReader.readString(parcel, readHeader14);
                            break;
                        case 5:
                            z24 = SafeParcelReader.readBoolean(parcel, readHeader14);
                            break;
                        case 6:
                            i19 = SafeParcelReader.readInt(parcel, readHeader14);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader14);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader14);
                // Arguments follow field numbers 1 to 6. Missing values default to null, false or
                // 0.
                return new GetSignInIntentRequest(str21, str22, str23, str24, z24, i19);
            case 14:
                // The SaveAccountLinkingTokenRequest branch reads a PendingIntent, two strings, a
                // String list, another string and an int from fields 1 to 6.
                int validateObjectHeader15 = SafeParcelReader.validateObjectHeader(parcel);
                int i20 = 0;
                PendingIntent pendingIntent3 = null;
                String str25 = null;
                String str26 = null;
                ArrayList arrayList4 = null;
                String str27 = null;
                while (parcel.dataPosition() < validateObjectHeader15) {
                    int readHeader15 = parcel.readInt();
                    switch ((char) readHeader15) {
                        case 1:
                            pendingIntent3 = (PendingIntent) SafeParcelReader.readParcelable(parcel, readHeader15, PendingIntent.CREATOR);
                            break;
                        case 2:
                            str25 = SafeParcelReader.readString(parcel, readHeader15);
                            break;
                        case 3:
                            str26 = SafeParcelReader.readString(parcel, readHeader15);
                            break;
                        case 4:
                            arrayList4 = SafeParcelReader.createStringArrayList(parcel, readHeader15);
                            break;
                        case 5:
                            str27 = SafeParcelReader.readString(parcel, readHeader15);
                            break;
                        case 6:
                            i20 = SafeParcelReader.readInt(parcel, readHeader15);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader15);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader15);
                // The int from field 6 is declared first but passed last, so the constructor order
                // matches field numbers 1 to 6.
                return new SaveAccountLinkingTokenRequest(pendingIntent3, str25, str26, arrayList4, str27, i20);
            case 15:
                // Reads one Credential from field 1 and wraps it in a zbp.
                int validateObjectHeader16 = SafeParcelReader.validateObjectHeader(parcel);
                Credential credential = null;
                while (parcel.dataPosition() < validateObjectHeader16) {
                    int readHeader16 = parcel.readInt();
                    if (((char) readHeader16) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader16);
                    } else {
                        credential = (Credential) SafeParcelReader.readParcelable(parcel, readHeader16, Credential.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader16);
                // If field 1 is absent, zbp receives null.
                return new zbp(credential);
            case 16:
                // The SaveAccountLinkingTokenResult branch reads only the PendingIntent in field
                // 1.
                int validateObjectHeader17 = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent4 = null;
                while (parcel.dataPosition() < validateObjectHeader17) {
                    int readHeader17 = parcel.readInt();
                    if (((char) readHeader17) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader17);
                    } else {
                        pendingIntent4 = (PendingIntent) SafeParcelReader.readParcelable(parcel, readHeader17, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader17);
                return new SaveAccountLinkingTokenResult(pendingIntent4);
            case 17:
                // The SavePasswordRequest branch reads a nested SignInPassword from field 1, a
                // string from field 2 and an int from field 3.
                int validateObjectHeader18 = SafeParcelReader.validateObjectHeader(parcel);
                SignInPassword signInPassword = null;
                String str28 = null;
                int i21 = 0;
                while (parcel.dataPosition() < validateObjectHeader18) {
                    int readHeader18 = parcel.readInt();
                    char c16 = (char) readHeader18;
                    if (c16 == 1) {
                        // The nested object is read with SignInPassword.CREATOR, whose type
                        // matches what case 22 of this creator builds.
                        signInPassword = (SignInPassword) SafeParcelReader.readParcelable(parcel, readHeader18, SignInPassword.CREATOR);
                    } else if (c16 != 2) {
                        if (c16 != 3) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader18);
                        } else {
                            i21 = SafeParcelReader.readInt(parcel, readHeader18);
                        }
                    } else {
                        str28 = SafeParcelReader.readString(parcel, readHeader18);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader18);
                // Arguments follow field numbers 1, 2 and 3.
                return new SavePasswordRequest(signInPassword, str28, i21);
            case 18:
                // The SavePasswordResult branch reads only the PendingIntent in field 1, like the
                // other single-PendingIntent branches.
                int validateObjectHeader19 = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent5 = null;
                while (parcel.dataPosition() < validateObjectHeader19) {
                    int readHeader19 = parcel.readInt();
                    if (((char) readHeader19) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader19);
                    } else {
                        pendingIntent5 = (PendingIntent) SafeParcelReader.readParcelable(parcel, readHeader19, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader19);
                return new SavePasswordResult(pendingIntent5);
            case 19:
                // The SignInCredential branch reads seven strings, a Uri from field 5 and a
                // PublicKeyCredential from field 9.
                int validateObjectHeader20 = SafeParcelReader.validateObjectHeader(parcel);
                String str29 = null;
                String str30 = null;
                String str31 = null;
                String str32 = null;
                Uri uri2 = null;
                String str33 = null;
                String str34 = null;
                String str35 = null;
                PublicKeyCredential publicKeyCredential = null;
                while (parcel.dataPosition() < validateObjectHeader20) {
                    int readHeader20 = parcel.readInt();
                    switch ((char) readHeader20) {
                        case 1:
                            str29 = SafeParcelReader.readString(parcel, readHeader20);
                            break;
                        case 2:
                            str30 = SafeParcelReader.readString(parcel, readHeader20);
                            break;
                        case 3:
                            str31 = SafeParcelReader.readString(parcel, readHeader20);
                            break;
                        case 4:
                            str32 = SafeParcelReader.readString(parcel, readHeader20);
                            break;
                        case 5:
                            uri2 = (Uri) SafeParcelReader.readParcelable(parcel, readHeader20, Uri.CREATOR);
                            break;
                        case 6:
                            str33 = SafeParcelReader.readString(parcel, readHeader20);
                            break;
                        case 7:
                            str34 = SafeParcelReader.readString(parcel, readHeader20);
                            break;
                        case 8:
                            str35 = SafeParcelReader.readString(parcel, readHeader20);
                            break;
                        case 9:
                            publicKeyCredential = (PublicKeyCredential) SafeParcelReader.readParcelable(parcel, readHeader20, PublicKeyCredential.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader20);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader20);
                // The nine arguments follow field numbers 1 to 9. The Uri and the
                // PublicKeyCredential stay null when their fields are missing.
                return new SignInCredential(str29, str30, str31, str32, uri2, str33, str34, str35, publicKeyCredential);
            case 20:
                // The SignInConfiguration branch reads only fields 2 and 5. Fields 1, 3 and 4 are
                // skipped.
                int validateObjectHeader21 = SafeParcelReader.validateObjectHeader(parcel);
                String str36 = null;
                GoogleSignInOptions googleSignInOptions = null;
                while (parcel.dataPosition() < validateObjectHeader21) {
                    int readHeader21 = parcel.readInt();
                    char c17 = (char) readHeader21;
                    if (c17 != 2) {
                        if (c17 != 5) {
                            SafeParcelReader.skipUnknownField(parcel, readHeader21);
                        } else {
                            googleSignInOptions = (GoogleSignInOptions) SafeParcelReader.readParcelable(parcel, readHeader21, GoogleSignInOptions.CREATOR);
                        }
                    } else {
                        str36 = SafeParcelReader.readString(parcel, readHeader21);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader21);
                // The string from field 2 goes first and the GoogleSignInOptions from field 5
                // second.
                return new SignInConfiguration(str36, googleSignInOptions);
            case 21:
                // Reads one Credential from field 1 and wraps it in a zbu. The parcel layout is
                // the same as in case 15, but the result type differs.
                int validateObjectHeader22 = SafeParcelReader.validateObjectHeader(parcel);
                Credential credential2 = null;
                while (parcel.dataPosition() < validateObjectHeader22) {
                    int readHeader22 = parcel.readInt();
                    if (((char) readHeader22) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader22);
                    } else {
                        credential2 = (Credential) SafeParcelReader.readParcelable(parcel, readHeader22, Credential.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader22);
                return new zbu(credential2);
            case 22:
                // The SignInPassword branch reads two strings from fields 1 and 2.
                int validateObjectHeader23 = SafeParcelReader.validateObjectHeader(parcel);
                String str37 = null;
                String str38 = null;
                while (parcel.dataPosition() < validateObjectHeader23) {
                    int readHeader23 = parcel.readInt();
                    char c18 = (char) readHeader23;
                    if (c18 == 1) {
                        str37 = SafeParcelReader.readString(parcel, readHeader23);
                    } else if (c18 != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader23);
                    } else {
                        str38 = SafeParcelReader.readString(parcel, readHeader23);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader23);
                // Field 1 supplies the first argument and field 2 the second.
                return new SignInPassword(str37, str38);
            case 23:
                // The WakeLockEvent branch reads fifteen fields with gaps in the numbering. Fields
                // 3, 7 and 9 have no case and are skipped.
                int validateObjectHeader24 = SafeParcelReader.validateObjectHeader(parcel);
                String str39 = null;
                ArrayList arrayList5 = null;
                String str41 = null;
                String str42 = null;
                String str43 = null;
                long j10 = 0;
                long j11 = 0;
                String str44 = null;
                long j12 = 0;
                float f10 = 0.0f;
                int i22 = 0;
                int i24 = 0;
                int i25 = 0;
                int i26 = 0;
                boolean z25 = false;
                while (parcel.dataPosition() < validateObjectHeader24) {
                    int readHeader24 = parcel.readInt();
                    // Each case writes one local, and the locals are later passed in an order that
                    // does not follow the field numbers. A new field needs both a case here and
                    // the correct slot in the constructor call.
                    switch ((char) readHeader24) {
                        case 1:
                            i24 = SafeParcelReader.readInt(parcel, readHeader24);
                            break;
                        case 2:
                            j10 = SafeParcelReader.readLong(parcel, readHeader24);
                            break;
                        case 4:
                            str39 = SafeParcelReader.readString(parcel, readHeader24);
                            break;
                        case 5:
                            i25 = SafeParcelReader.readInt(parcel, readHeader24);
                            break;
                        case 6:
                            arrayList5 = SafeParcelReader.createStringArrayList(parcel, readHeader24);
                            break;
                        case 8:
                            j11 = SafeParcelReader.readLong(parcel, readHeader24);
                            break;
                        case 10:
                            str41 = SafeParcelReader.readString(parcel, readHeader24);
                            break;
                        case 11:
                            i22 = SafeParcelReader.readInt(parcel, readHeader24);
                            break;
                        case 12:
                            str42 = SafeParcelReader.readString(parcel, readHeader24);
                            break;
                        case 13:
                            str43 = SafeParcelReader.readString(parcel, readHeader24);
                            break;
                        case 14:
                            i26 = SafeParcelReader.readInt(parcel, readHeader24);
                            break;
                        case 15:
                            // Field 15 is the only float read in this class. If it is absent, the
                            // value stays 0.0f.
                            f10 = SafeParcelReader.readFloat(parcel, readHeader24);
                            break;
                        case 16:
                            j12 = SafeParcelReader.readLong(parcel, readHeader24);
                            break;
                        case 17:
                            str44 = SafeParcelReader.readString(parcel, readHeader24);
                            break;
                        case 18:
                            z25 = SafeParcelReader.readBoolean(parcel, readHeader24);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader24);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader24);
                // The argument order is fields 1, 2, 11, 4, 5, 6, 12, 8, 14, 10, 13, 15, 16, 17,
                // 18. For example, the int from field 11 is the third argument, even though it
                // appears later in the switch.
                return new WakeLockEvent(i24, j10, i22, str39, i25, arrayList5, str42, j11, i26, str41, str43, f10, j12, str44, z25);
            case 24:
                // The AccountChangeEvent branch reads two ints, a long, a string, two more ints
                // and another string from fields 1 to 6.
                int validateObjectHeader25 = SafeParcelReader.validateObjectHeader(parcel);
                String str45 = null;
                long j14 = 0;
                int i27 = 0;
                int i28 = 0;
                int i29 = 0;
                String str46 = null;
                while (parcel.dataPosition() < validateObjectHeader25) {
                    int readHeader25 = parcel.readInt();
                    switch ((char) readHeader25) {
                        case 1:
                            i28 = SafeParcelReader.readInt(parcel, readHeader25);
                            break;
                        case 2:
                            j14 = SafeParcelReader.readLong(parcel, readHeader25);
                            break;
                        case 3:
                            str45 = SafeParcelReader.readString(parcel, readHeader25);
                            break;
                        case 4:
                            i27 = SafeParcelReader.readInt(parcel, readHeader25);
                            break;
                        case 5:
                            i29 = SafeParcelReader.readInt(parcel, readHeader25);
                            break;
                        case 6:
                            str46 = SafeParcelReader.readString(parcel, readHeader25);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader25);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader25);
                // The arguments are fields 1, 2, 3, 4, 5 and 6 in order, which matches the
                // numbering.
                return new AccountChangeEvent(i28, j14, str45, i27, i29, str46);
            case 25:
                // The ProxyRequest branch reads an int from field 1000 and fields 1 to 5: a
                // string, an int, a long, a byte array and a Bundle.
                int validateObjectHeader26 = SafeParcelReader.validateObjectHeader(parcel);
                long j15 = 0;
                String str47 = null;
                byte[] bArr = null;
                Bundle bundle2 = null;
                int i30 = 0;
                int i31 = 0;
                while (parcel.dataPosition() < validateObjectHeader26) {
                    int readHeader26 = parcel.readInt();
                    char c19 = (char) readHeader26;
                    // Testing field 1000 first does not change the result, because each header
                    // matches at most one number.
                    if (c19 == 1000) {
                        i30 = SafeParcelReader.readInt(parcel, readHeader26);
                    } else if (c19 == 1) {
                        str47 = SafeParcelReader.readString(parcel, readHeader26);
                    } else if (c19 == 2) {
                        i31 = SafeParcelReader.readInt(parcel, readHeader26);
                    } else if (c19 == 3) {
                        j15 = SafeParcelReader.readLong(parcel, readHeader26);
                    } else if (c19 == 4) {
                        // Field 4 becomes a byte array and field 5 a Bundle. Each stays null if
                        // its field is missing.
                        bArr = SafeParcelReader.createByteArray(parcel, readHeader26);
                    } else if (c19 != 5) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader26);
                    } else {
                        bundle2 = SafeParcelReader.createBundle(parcel, readHeader26);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader26);
                // The field-1000 int leads, followed by fields 1 to 5 in order.
                return new ProxyRequest(i30, str47, i31, j15, bArr, bundle2);
            case 26:
                // The AdBreakClipInfo branch reads fields 2 to 13, mostly strings, with longs at 4
                // and 11 and a nested VastAdsRequest at 13. Field 1 is not read.
                int validateObjectHeader27 = SafeParcelReader.validateObjectHeader(parcel);
                String str48 = null;
                String str49 = null;
                String str50 = null;
                String str51 = null;
                String str52 = null;
                String str53 = null;
                String str54 = null;
                String str55 = null;
                String str56 = null;
                VastAdsRequest vastAdsRequest = null;
                long j16 = 0;
                long j17 = 0;
                while (parcel.dataPosition() < validateObjectHeader27) {
                    int readHeader27 = parcel.readInt();
                    switch ((char) readHeader27) {
                        case 2:
                            str48 = SafeParcelReader.readString(parcel, readHeader27);
                            break;
                        case 3:
                            str49 = SafeParcelReader.readString(parcel, readHeader27);
                            break;
                        case 4:
                            j16 = SafeParcelReader.readLong(parcel, readHeader27);
                            break;
                        case 5:
                            str50 = SafeParcelReader.readString(parcel, readHeader27);
                            break;
                        case 6:
                            str51 = SafeParcelReader.readString(parcel, readHeader27);
                            break;
                        case 7:
                            str52 = SafeParcelReader.readString(parcel, readHeader27);
                            break;
                        case 8:
                            str53 = SafeParcelReader.readString(parcel, readHeader27);
                            break;
                        case 9:
                            str54 = SafeParcelReader.readString(parcel, readHeader27);
                            break;
                        case 10:
                            str55 = SafeParcelReader.readString(parcel, readHeader27);
                            break;
                        case 11:
                            j17 = SafeParcelReader.readLong(parcel, readHeader27);
                            break;
                        case 12:
                            str56 = SafeParcelReader.readString(parcel, readHeader27);
                            break;
                        case 13:
                            vastAdsRequest = (VastAdsRequest) SafeParcelReader.readParcelable(parcel, readHeader27, VastAdsRequest.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader27);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader27);
                // The arguments follow field numbers 2 to 13, so the long from field 4 is the
                // third argument.
                return new AdBreakClipInfo(str48, str49, j16, str50, str51, str52, str53, str54, str55, j17, str56, vastAdsRequest);
            case 27:
                // The CastMediaOptions branch reads two strings, a raw IBinder, a nested
                // NotificationOptions and two booleans from fields 2 to 7.
                int validateObjectHeader28 = SafeParcelReader.validateObjectHeader(parcel);
                String str57 = null;
                String str58 = null;
                IBinder iBinder2 = null;
                NotificationOptions notificationOptions = null;
                boolean z26 = false;
                boolean z27 = false;
                while (parcel.dataPosition() < validateObjectHeader28) {
                    int readHeader28 = parcel.readInt();
                    switch ((char) readHeader28) {
                        case 2:
                            str57 = SafeParcelReader.readString(parcel, readHeader28);
                            break;
                        case 3:
                            str58 = SafeParcelReader.readString(parcel, readHeader28);
                            break;
                        case 4:
                            iBinder2 = SafeParcelReader.readIBinder(parcel, readHeader28);
                            break;
                        case 5:
                            notificationOptions = (NotificationOptions) SafeParcelReader.readParcelable(parcel, readHeader28, NotificationOptions.CREATOR);
                            break;
                        case 6:
                            z26 = SafeParcelReader.readBoolean(parcel, readHeader28);
                            break;
                        case 7:
                            z27 = SafeParcelReader.readBoolean(parcel, readHeader28);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readHeader28);
                            break;
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader28);
                // The arguments follow field numbers 2 to 7.
                return new CastMediaOptions(str57, str58, iBinder2, notificationOptions, z26, z27);
            case 28:
                // The CloudMessage branch reads one Intent from field 1 with Intent.CREATOR and
                // skips everything else.
                int validateObjectHeader29 = SafeParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < validateObjectHeader29) {
                    int readHeader29 = parcel.readInt();
                    if (((char) readHeader29) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader29);
                    } else {
                        intent = (Intent) SafeParcelReader.readParcelable(parcel, readHeader29, Intent.CREATOR);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader29);
                return new CloudMessage(intent);
            // Every typeId not matched above lands here, including negative values and values
            // above 28, and builds a ConnectionResult from fields 1 to 5.
            default:
                int validateObjectHeader30 = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent6 = null;
                int i32 = 0;
                int i33 = 0;
                String str59 = null;
                // This value is a boxed Integer rather than an int, so a parcel without field 5
                // passes null instead of 0.
                Integer num = null;
                while (parcel.dataPosition() < validateObjectHeader30) {
                    int readHeader30 = parcel.readInt();
                    char c20 = (char) readHeader30;
                    if (c20 == 1) {
                        i32 = SafeParcelReader.readInt(parcel, readHeader30);
                    } else if (c20 == 2) {
                        i33 = SafeParcelReader.readInt(parcel, readHeader30);
                    } else if (c20 == 3) {
                        pendingIntent6 = (PendingIntent) SafeParcelReader.readParcelable(parcel, readHeader30, PendingIntent.CREATOR);
                    } else if (c20 == 4) {
                        str59 = SafeParcelReader.readString(parcel, readHeader30);
                    } else if (c20 != 5) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader30);
                    } else {
                        num = SafeParcelReader.readIntegerObject(parcel, readHeader30);
                    }
                }
                SafeParcelReader.finishHeader(parcel, validateObjectHeader30);
                // The arguments follow field numbers 1 to 5.
                return new ConnectionResult(i32, i33, pendingIntent6, str59, num);
        }
    }

    /**
     * Allocates an empty array whose element type matches what createFromParcel builds for the
     * same typeId. A negative size throws NegativeArraySizeException, as any Java array creation
     * does.
     */
    @Override
    public final Object[] newArray(int size) {
        // Each case number pairs with the same number in createFromParcel, so arrays and the
        // objects stored in them share one class.
        switch (typeId) {
            case 0:
                return new SafeParcelResponse[size];
            case 1:
                return new zaw[size];
            case 2:
                return new zay[size];
            case 3:
                return new Credential[size];
            case 4:
                return new CredentialPickerConfig[size];
            case 5:
                return new SignInAccount[size];
            case 6:
                return new CredentialRequest[size];
            case 7:
                return new AuthorizationRequest[size];
            case 8:
                return new AuthorizationResult[size];
            case 9:
                return new HintRequest[size];
            case 10:
                return new IdToken[size];
            case 11:
                return new BeginSignInResult[size];
            case 12:
                return new GetPhoneNumberHintIntentRequest[size];
            case 13:
                return new GetSignInIntentRequest[size];
            case 14:
                return new SaveAccountLinkingTokenRequest[size];
            case 15:
                return new zbp[size];
            case 16:
                return new SaveAccountLinkingTokenResult[size];
            case 17:
                return new SavePasswordRequest[size];
            case 18:
                return new SavePasswordResult[size];
            case 19:
                return new SignInCredential[size];
            case 20:
                return new SignInConfiguration[size];
            case 21:
                return new zbu[size];
            case 22:
                return new SignInPassword[size];
            case 23:
                return new WakeLockEvent[size];
            case 24:
                return new AccountChangeEvent[size];
            case 25:
                return new ProxyRequest[size];
            case 26:
                return new AdBreakClipInfo[size];
            case 27:
                return new CastMediaOptions[size];
            case 28:
                return new CloudMessage[size];
            // This matches the default in createFromParcel, so any unlisted typeId gives a
            // ConnectionResult array.
            default:
                return new ConnectionResult[size];
        }
    }
}
