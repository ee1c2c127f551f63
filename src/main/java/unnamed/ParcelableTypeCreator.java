package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.internal.cast.zzff;
import com.google.android.gms.internal.cast.zzfk;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.location.zzh;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.internal.measurement.zzjf;
import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.gms.internal.measurement.zzjl;
import com.google.android.gms.internal.measurement.zzjo;
import com.google.android.gms.internal.measurement.zzjq;
import com.google.android.gms.internal.measurement.zzjs;
import com.google.android.gms.internal.measurement.zzju;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;

import java.util.ArrayList;
import java.util.List;

/**
 * Creator shared by several parcelable types; {@code kind} selects the type that is read or allocated.
 */
public final class ParcelableTypeCreator implements Parcelable.Creator {
   public final int kind;

   public ParcelableTypeCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (kind) {
         case 0: {
            int end = ParcelReader.readObjectEnd(parcel);
            int field1 = 0;
            int field2 = 0;
            long field3 = 0L;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case '\u0001':
                     field1 = ParcelReader.readInt(parcel, header);
                     break;
                  case '\u0002':
                     field2 = ParcelReader.readInt(parcel, header);
                     break;
                  case '\u0003':
                     field3 = ParcelReader.readLong(parcel, header);
                     break;
                  default:
                     ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new ActivityTransitionEvent(field1, field3, field2);
         }
         case 1: {
            int end = ParcelReader.readObjectEnd(parcel);
            boolean field5 = false;
            String field1 = null;
            String field2 = null;
            String field3 = null;
            String field4 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case '\u0001':
                     field1 = ParcelReader.createString(parcel, header);
                     break;
                  case '\u0002':
                     field2 = ParcelReader.createString(parcel, header);
                     break;
                  case '\u0003':
                     field3 = ParcelReader.createString(parcel, header);
                     break;
                  case '\u0004':
                     field4 = ParcelReader.createString(parcel, header);
                     break;
                  case '\u0005':
                     field5 = ParcelReader.readBoolean(parcel, header);
                     break;
                  default:
                     ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new EmailAuthCredential(field1, field2, field3, field4, field5);
         }
         case 2: {
            int end = ParcelReader.readObjectEnd(parcel);
            boolean field2 = false;
            boolean field3 = false;
            int field4 = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case '\u0002':
                     field2 = ParcelReader.readBoolean(parcel, header);
                     break;
                  case '\u0003':
                     field3 = ParcelReader.readBoolean(parcel, header);
                     break;
                  case '\u0004':
                     field4 = ParcelReader.readInt(parcel, header);
                     break;
                  default:
                     ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzff(field4, field2, field3);
         }
         case 3: {
            int end = ParcelReader.readObjectEnd(parcel);
            ArrayList field4 = null;
            String field6 = null;
            boolean field3 = false;
            int field5 = 0;
            boolean field7 = false;
            int field2 = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case '\u0002':
                     field2 = ParcelReader.readInt(parcel, header);
                     break;
                  case '\u0003':
                     field3 = ParcelReader.readBoolean(parcel, header);
                     break;
                  case '\u0004':
                     field4 = ParcelReader.createList(parcel, header);
                     break;
                  case '\u0005':
                     field5 = ParcelReader.readInt(parcel, header);
                     break;
                  case '\u0006':
                     field6 = ParcelReader.createString(parcel, header);
                     break;
                  case '\u0007':
                     field7 = ParcelReader.readBoolean(parcel, header);
                     break;
                  default:
                     ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzfk(field2, field3, field4, field5, field6, field7);
         }
         case 4: {
            int end = ParcelReader.readObjectEnd(parcel);
            String field1 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               if ((char)header == '\u0001') {
                  field1 = ParcelReader.createString(parcel, header);
               } else {
                  ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new FacebookAuthCredential(field1);
         }
         case 5: {
            int end = ParcelReader.readObjectEnd(parcel);
            byte[] field1 = null;
            byte[] field2 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0001') {
                  if (fieldId != '\u0002') {
                     ParcelReader.skipField(parcel, header);
                  } else {
                     field2 = ParcelReader.createByteArray(parcel, header);
                  }
               } else {
                  field1 = ParcelReader.createByteArray(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzf(field1, field2);
         }
         case 6: {
            int end = ParcelReader.readObjectEnd(parcel);
            int field1 = 0;
            byte[] field3 = null;
            String field4 = null;
            String field2 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0001') {
                  if (fieldId != '\u0002') {
                     if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                           ParcelReader.skipField(parcel, header);
                        } else {
                           field4 = ParcelReader.createString(parcel, header);
                        }
                     } else {
                        field3 = ParcelReader.createByteArray(parcel, header);
                     }
                  } else {
                     field2 = ParcelReader.createString(parcel, header);
                  }
               } else {
                  field1 = ParcelReader.readInt(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new RegisterRequest(field1, field2, field4, field3);
         }
         case 7: {
            int end = ParcelReader.readObjectEnd(parcel);
            ArrayList transitions = null;
            String field2 = null;
            ArrayList clientIdentities = null;
            String field4 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0001') {
                  if (fieldId != '\u0002') {
                     if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                           ParcelReader.skipField(parcel, header);
                        } else {
                           field4 = ParcelReader.createString(parcel, header);
                        }
                     } else {
                        clientIdentities = ParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                     }
                  } else {
                     field2 = ParcelReader.createString(parcel, header);
                  }
               } else {
                  transitions = ParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new ActivityTransitionRequest(transitions, field2, clientIdentities, field4);
         }
         case 8: {
            int end = ParcelReader.readObjectEnd(parcel);
            int field2 = 0;
            int field3 = 0;
            int field4 = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0002') {
                  if (fieldId != '\u0003') {
                     if (fieldId != '\u0004') {
                        ParcelReader.skipField(parcel, header);
                     } else {
                        field4 = ParcelReader.readInt(parcel, header);
                     }
                  } else {
                     field3 = ParcelReader.readInt(parcel, header);
                  }
               } else {
                  field2 = ParcelReader.readInt(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new ImageHints(field2, field3, field4);
         }
         case 9:
            return new BinderWrapper(parcel);
         case 10: {
            int end = ParcelReader.readObjectEnd(parcel);
            Integer field2 = null;
            Double field3 = null;
            Uri uri = null;
            ArrayList registerRequests = null;
            ArrayList registeredKeys = null;
            ChannelIdValue channelIdValue = null;
            String field8 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case '\u0002':
                     field2 = ParcelReader.readIntegerObject(parcel, header);
                     break;
                  case '\u0003':
                     field3 = ParcelReader.readDoubleObject(parcel, header);
                     break;
                  case '\u0004':
                     uri = (Uri)ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                     break;
                  case '\u0005':
                     registerRequests = ParcelReader.createTypedList(parcel, header, RegisterRequest.CREATOR);
                     break;
                  case '\u0006':
                     registeredKeys = ParcelReader.createTypedList(parcel, header, RegisteredKey.CREATOR);
                     break;
                  case '\u0007':
                     channelIdValue = (ChannelIdValue)ParcelReader.createParcelable(parcel, header, ChannelIdValue.CREATOR);
                     break;
                  case '\b':
                     field8 = ParcelReader.createString(parcel, header);
                     break;
                  default:
                     ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new RegisterRequestParams(field2, field3, uri, registerRequests, registeredKeys, channelIdValue, field8);
         }
         case 11: {
            int end = ParcelReader.readObjectEnd(parcel);
            boolean field1 = false;
            byte[] field2 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0001') {
                  if (fieldId != '\u0002') {
                     ParcelReader.skipField(parcel, header);
                  } else {
                     field2 = ParcelReader.createByteArray(parcel, header);
                  }
               } else {
                  field1 = ParcelReader.readBoolean(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new com.google.android.gms.fido.fido2.api.common.zzh(field1, field2);
         }
         case 12: {
            int end = ParcelReader.readObjectEnd(parcel);
            String field3 = null;
            String field4 = null;
            byte[] field2 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0002') {
                  if (fieldId != '\u0003') {
                     if (fieldId != '\u0004') {
                        ParcelReader.skipField(parcel, header);
                     } else {
                        field4 = ParcelReader.createString(parcel, header);
                     }
                  } else {
                     field3 = ParcelReader.createString(parcel, header);
                  }
               } else {
                  field2 = ParcelReader.createByteArray(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new RegisterResponseData(field3, field4, field2);
         }
         case 13: {
            int end = ParcelReader.readObjectEnd(parcel);
            // Fields absent from the parcel keep these defaults.
            DeviceOrientationRequest deviceOrientationRequest = zzh.e;
            List clientIdentities = zzh.d;
            String field3 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0001') {
                  if (fieldId != '\u0002') {
                     if (fieldId != '\u0003') {
                        ParcelReader.skipField(parcel, header);
                     } else {
                        field3 = ParcelReader.createString(parcel, header);
                     }
                  } else {
                     clientIdentities = ParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                  }
               } else {
                  deviceOrientationRequest = (DeviceOrientationRequest)ParcelReader.createParcelable(parcel, header, DeviceOrientationRequest.CREATOR);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzh(deviceOrientationRequest, clientIdentities, field3);
         }
         case 14: {
            int end = ParcelReader.readObjectEnd(parcel);
            Bundle bundle = null;
            ArrayList events = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0001') {
                  if (fieldId != '\u0002') {
                     ParcelReader.skipField(parcel, header);
                  } else {
                     bundle = ParcelReader.createBundle(parcel, header);
                  }
               } else {
                  events = ParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new ActivityTransitionResult(bundle, events);
         }
         case 15: {
            int end = ParcelReader.readObjectEnd(parcel);
            byte[] field2 = null;
            byte[] field3 = null;
            byte[] field4 = null;
            byte[] field5 = null;
            byte[] field6 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0002') {
                  if (fieldId != '\u0003') {
                     if (fieldId != '\u0004') {
                        if (fieldId != '\u0005') {
                           if (fieldId != '\u0006') {
                              ParcelReader.skipField(parcel, header);
                           } else {
                              field6 = ParcelReader.createByteArray(parcel, header);
                           }
                        } else {
                           field5 = ParcelReader.createByteArray(parcel, header);
                        }
                     } else {
                        field4 = ParcelReader.createByteArray(parcel, header);
                     }
                  } else {
                     field3 = ParcelReader.createByteArray(parcel, header);
                  }
               } else {
                  field2 = ParcelReader.createByteArray(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new AuthenticatorAssertionResponse(field2, field3, field4, field5, field6);
         }
         case 16: {
            int end = ParcelReader.readObjectEnd(parcel);
            KeyHandle keyHandle = null;
            String field3 = null;
            String field4 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0002') {
                  if (fieldId != '\u0003') {
                     if (fieldId != '\u0004') {
                        ParcelReader.skipField(parcel, header);
                     } else {
                        field4 = ParcelReader.createString(parcel, header);
                     }
                  } else {
                     field3 = ParcelReader.createString(parcel, header);
                  }
               } else {
                  keyHandle = (KeyHandle)ParcelReader.createParcelable(parcel, header, KeyHandle.CREATOR);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new RegisteredKey(keyHandle, field3, field4);
         }
         case 17: {
            int end = ParcelReader.readObjectEnd(parcel);
            WorkSource workSource = new WorkSource();
            long field1 = Long.MAX_VALUE;
            long field4 = Long.MAX_VALUE;
            int field3 = 102;
            int field2 = 0;
            boolean field5 = false;
            int field7 = 0;
            zze field9 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case '\u0001':
                     field1 = ParcelReader.readLong(parcel, header);
                     break;
                  case '\u0002':
                     field2 = ParcelReader.readInt(parcel, header);
                     break;
                  case '\u0003':
                     field3 = ParcelReader.readInt(parcel, header);
                     break;
                  case '\u0004':
                     field4 = ParcelReader.readLong(parcel, header);
                     break;
                  case '\u0005':
                     field5 = ParcelReader.readBoolean(parcel, header);
                     break;
                  case '\u0006':
                     workSource = (WorkSource)ParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                     break;
                  case '\u0007':
                     field7 = ParcelReader.readInt(parcel, header);
                     break;
                  case '\t':
                     field9 = (zze)ParcelReader.createParcelable(parcel, header, zze.CREATOR);
                     break;
                  default:
                     ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new CurrentLocationRequest(field1, field2, field3, field4, field5, field7, workSource, field9);
         }
         case 18: {
            int end = ParcelReader.readObjectEnd(parcel);
            int field2 = 0;
            zzjo[] field3 = null;
            String[] field4 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0002') {
                  if (fieldId != '\u0003') {
                     if (fieldId != '\u0004') {
                        ParcelReader.skipField(parcel, header);
                     } else {
                        field4 = ParcelReader.createStringArray(parcel, header);
                     }
                  } else {
                     field3 = (zzjo[])ParcelReader.createTypedArray(parcel, header, zzjo.CREATOR);
                  }
               } else {
                  field2 = ParcelReader.readInt(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzjf(field2, field3, field4);
         }
         case 19: {
            int end = ParcelReader.readObjectEnd(parcel);
            boolean field5 = false;
            zzjf[] field4 = null;
            byte[] field6 = null;
            long field7 = 0L;
            String field2 = null;
            String field3 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case '\u0002':
                     field2 = ParcelReader.createString(parcel, header);
                     break;
                  case '\u0003':
                     field3 = ParcelReader.createString(parcel, header);
                     break;
                  case '\u0004':
                     field4 = (zzjf[])ParcelReader.createTypedArray(parcel, header, zzjf.CREATOR);
                     break;
                  case '\u0005':
                     field5 = ParcelReader.readBoolean(parcel, header);
                     break;
                  case '\u0006':
                     field6 = ParcelReader.createByteArray(parcel, header);
                     break;
                  case '\u0007':
                     field7 = ParcelReader.readLong(parcel, header);
                     break;
                  default:
                     ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzjh(field2, field3, field4, field5, field6, field7);
         }
         case 20: {
            int end = ParcelReader.readObjectEnd(parcel);
            byte[] field2 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               if ((char)header == '\u0002') {
                  field2 = ParcelReader.createByteArray(parcel, header);
               } else {
                  ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzjj(field2);
         }
         case 21: {
            int end = ParcelReader.readObjectEnd(parcel);
            String field2 = null;
            byte[] field3 = null;
            byte[][] field4 = null;
            byte[][] field5 = null;
            byte[][] field6 = null;
            byte[][] field7 = null;
            int[] field8 = null;
            byte[][] field9 = null;
            int[] field10 = null;
            byte[][] field11 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case '\u0002':
                     field2 = ParcelReader.createString(parcel, header);
                     break;
                  case '\u0003':
                     field3 = ParcelReader.createByteArray(parcel, header);
                     break;
                  case '\u0004':
                     field4 = ParcelReader.createByteArrayArray(parcel, header);
                     break;
                  case '\u0005':
                     field5 = ParcelReader.createByteArrayArray(parcel, header);
                     break;
                  case '\u0006':
                     field6 = ParcelReader.createByteArrayArray(parcel, header);
                     break;
                  case '\u0007':
                     field7 = ParcelReader.createByteArrayArray(parcel, header);
                     break;
                  case '\b':
                     field8 = ParcelReader.createIntArray(parcel, header);
                     break;
                  case '\t':
                     field9 = ParcelReader.createByteArrayArray(parcel, header);
                     break;
                  case '\n':
                     field10 = ParcelReader.createIntArray(parcel, header);
                     break;
                  case '\u000b':
                     field11 = ParcelReader.createByteArrayArray(parcel, header);
                     break;
                  default:
                     ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzjl(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
         }
         case 22: {
            int end = ParcelReader.readObjectEnd(parcel);
            long field3 = 0L;
            double field5 = 0.0D;
            boolean field4 = false;
            int field8 = 0;
            int field9 = 0;
            int field10 = 0;
            String field2 = null;
            String field6 = null;
            byte[] field7 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case '\u0002':
                     field2 = ParcelReader.createString(parcel, header);
                     break;
                  case '\u0003':
                     field3 = ParcelReader.readLong(parcel, header);
                     break;
                  case '\u0004':
                     field4 = ParcelReader.readBoolean(parcel, header);
                     break;
                  case '\u0005':
                     field5 = ParcelReader.readDouble(parcel, header);
                     break;
                  case '\u0006':
                     field6 = ParcelReader.createString(parcel, header);
                     break;
                  case '\u0007':
                     field7 = ParcelReader.createByteArray(parcel, header);
                     break;
                  case '\b':
                     field8 = ParcelReader.readInt(parcel, header);
                     break;
                  case '\t':
                     field9 = ParcelReader.readInt(parcel, header);
                     break;
                  case '\n':
                     field10 = ParcelReader.readInt(parcel, header);
                     break;
                  default:
                     ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzjo(field2, field3, field4, field5, field6, field7, field8, field9, field10);
         }
         case 23: {
            int end = ParcelReader.readObjectEnd(parcel);
            String field2 = null;
            String field3 = null;
            zzjo field4 = null;
            boolean field5 = false;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0002') {
                  if (fieldId != '\u0003') {
                     if (fieldId != '\u0004') {
                        if (fieldId != '\u0005') {
                           ParcelReader.skipField(parcel, header);
                        } else {
                           field5 = ParcelReader.readBoolean(parcel, header);
                        }
                     } else {
                        field4 = (zzjo)ParcelReader.createParcelable(parcel, header, zzjo.CREATOR);
                     }
                  } else {
                     field3 = ParcelReader.createString(parcel, header);
                  }
               } else {
                  field2 = ParcelReader.createString(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzjq(field2, field3, field4, field5);
         }
         case 24: {
            int end = ParcelReader.readObjectEnd(parcel);
            ArrayList field2 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               if ((char)header == '\u0002') {
                  field2 = ParcelReader.createTypedList(parcel, header, zzjq.CREATOR);
               } else {
                  ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzjs(field2);
         }
         case 25: {
            int end = ParcelReader.readObjectEnd(parcel);
            int field1 = 0;
            int field2 = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0001') {
                  if (fieldId != '\u0002') {
                     ParcelReader.skipField(parcel, header);
                  } else {
                     field2 = ParcelReader.readInt(parcel, header);
                  }
               } else {
                  field1 = ParcelReader.readInt(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzju(field1, field2);
         }
         case 26: {
            int end = ParcelReader.readObjectEnd(parcel);
            int field1 = 1;
            zzh field2 = null;
            IBinder field3 = null;
            IBinder field4 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0001') {
                  if (fieldId != '\u0002') {
                     if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                           ParcelReader.skipField(parcel, header);
                        } else {
                           field4 = ParcelReader.readBinder(parcel, header);
                        }
                     } else {
                        field3 = ParcelReader.readBinder(parcel, header);
                     }
                  } else {
                     field2 = (zzh)ParcelReader.createParcelable(parcel, header, zzh.CREATOR);
                  }
               } else {
                  field1 = ParcelReader.readInt(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new zzj(field1, field2, field3, field4);
         }
         case 27: {
            int end = ParcelReader.readObjectEnd(parcel);
            Bundle bundle = null;
            Feature[] features = null;
            int field3 = 0;
            ConnectionTelemetryConfiguration telemetryConfiguration = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0001') {
                  if (fieldId != '\u0002') {
                     if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                           ParcelReader.skipField(parcel, header);
                        } else {
                           telemetryConfiguration = (ConnectionTelemetryConfiguration)ParcelReader.createParcelable(parcel, header,
                                 ConnectionTelemetryConfiguration.CREATOR);
                        }
                     } else {
                        field3 = ParcelReader.readInt(parcel, header);
                     }
                  } else {
                     features = (Feature[])ParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                  }
               } else {
                  bundle = ParcelReader.createBundle(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            com.google.android.gms.common.internal.zzj result = new com.google.android.gms.common.internal.zzj();
            result.a = bundle;
            result.b = features;
            result.c = field3;
            result.d = telemetryConfiguration;
            return result;
         }
         case 28: {
            int end = ParcelReader.readObjectEnd(parcel);
            byte[] field2 = null;
            byte[] field3 = null;
            byte[] field4 = null;
            String[] field5 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char fieldId = (char)header;
               if (fieldId != '\u0002') {
                  if (fieldId != '\u0003') {
                     if (fieldId != '\u0004') {
                        if (fieldId != '\u0005') {
                           ParcelReader.skipField(parcel, header);
                        } else {
                           field5 = ParcelReader.createStringArray(parcel, header);
                        }
                     } else {
                        field4 = ParcelReader.createByteArray(parcel, header);
                     }
                  } else {
                     field3 = ParcelReader.createByteArray(parcel, header);
                  }
               } else {
                  field2 = ParcelReader.createByteArray(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new AuthenticatorAttestationResponse(field2, field3, field4, field5);
         }
         default: {
            int end = ParcelReader.readObjectEnd(parcel);
            Integer field2 = null;
            Double field3 = null;
            Uri uri = null;
            byte[] field5 = null;
            ArrayList registeredKeys = null;
            ChannelIdValue channelIdValue = null;
            String field8 = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case '\u0002':
                     field2 = ParcelReader.readIntegerObject(parcel, header);
                     break;
                  case '\u0003':
                     field3 = ParcelReader.readDoubleObject(parcel, header);
                     break;
                  case '\u0004':
                     uri = (Uri)ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                     break;
                  case '\u0005':
                     field5 = ParcelReader.createByteArray(parcel, header);
                     break;
                  case '\u0006':
                     registeredKeys = ParcelReader.createTypedList(parcel, header, RegisteredKey.CREATOR);
                     break;
                  case '\u0007':
                     channelIdValue = (ChannelIdValue)ParcelReader.createParcelable(parcel, header, ChannelIdValue.CREATOR);
                     break;
                  case '\b':
                     field8 = ParcelReader.createString(parcel, header);
                     break;
                  default:
                     ParcelReader.skipField(parcel, header);
               }
            }

            ParcelReader.ensureAtEnd(parcel, end);
            return new SignRequestParams(field2, field3, uri, field5, registeredKeys, channelIdValue, field8);
         }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch (kind) {
         case 0:
            return new ActivityTransitionEvent[size];
         case 1:
            return new EmailAuthCredential[size];
         case 2:
            return new zzff[size];
         case 3:
            return new zzfk[size];
         case 4:
            return new FacebookAuthCredential[size];
         case 5:
            return new zzf[size];
         case 6:
            return new RegisterRequest[size];
         case 7:
            return new ActivityTransitionRequest[size];
         case 8:
            return new ImageHints[size];
         case 9:
            return new BinderWrapper[size];
         case 10:
            return new RegisterRequestParams[size];
         case 11:
            return new com.google.android.gms.fido.fido2.api.common.zzh[size];
         case 12:
            return new RegisterResponseData[size];
         case 13:
            return new zzh[size];
         case 14:
            return new ActivityTransitionResult[size];
         case 15:
            return new AuthenticatorAssertionResponse[size];
         case 16:
            return new RegisteredKey[size];
         case 17:
            return new CurrentLocationRequest[size];
         case 18:
            return new zzjf[size];
         case 19:
            return new zzjh[size];
         case 20:
            return new zzjj[size];
         case 21:
            return new zzjl[size];
         case 22:
            return new zzjo[size];
         case 23:
            return new zzjq[size];
         case 24:
            return new zzjs[size];
         case 25:
            return new zzju[size];
         case 26:
            return new zzj[size];
         case 27:
            return new com.google.android.gms.common.internal.zzj[size];
         case 28:
            return new AuthenticatorAttestationResponse[size];
         default:
            return new SignRequestParams[size];
      }
   }
}
