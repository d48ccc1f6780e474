/*
 * Rebuilds an AppMetadata from a Parcel in SafeParcelable format. The object header gives the end
 * position, and then each field's header id picks which local to fill. The locals start at the
 * values that an absent field keeps, and ids the switch does not know are skipped. Because of
 * this, a parcel that carries extra or fewer fields still parses. All values go to the AppMetadata
 * constructor in one positional call, so their order must match its parameter list.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Reads an AppMetadata back from the fields that writeToParcel wrote; a field that is absent keeps
 * the default that its @SafeParcelable.Field annotation names, and unknown ids are skipped.
 */
public final class AppMetadataCreator
        implements Parcelable.Creator<AppMetadata> {
    @Override
    public final AppMetadata createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's fields end; the
        // loop stops there rather than at the end of the whole parcel, which may hold more data.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String gmpAppId = null;
        String appId = null;
        String firebaseInstanceId = null;
        String appVersion = null;
        long firstOpenTimestamp = 0L;
        long lastOpenTimestamp = 0L;
        String appInstanceId = null;
        // Defaults that are not zero or null matter: when fields 9 or 16 are absent they read as
        // true.
        boolean measurementEnabled = true;
        boolean googleAppId = false;
        // The int minimum widens to the long -2147483648 when field 11 is absent, so any real
        // version read from the parcel differs from it.
        long dynamiteVersion = Integer.MIN_VALUE;
        String appStore = null;
        long sessionTimeoutMsLegacy = 0L;
        long sessionTimeoutMs = 0L;
        int sessionCount = 0;
        boolean amountInForeground = true;
        boolean isInstantApp = false;
        String isRestrictedFirebaseManagedAppId = null;
        // A Boolean object rather than a primitive, so an absent field 21 stays null and is told
        // apart from false.
        Boolean eventDetails = null;
        long rawPackageName = 0L;
        List mainProcessFirebaseInstanceId = null;
        String allPackageNames = null;
        // Fields 25 and 26 default to non-null strings, unlike the other string fields, so the
        // constructor never gets null for them when they are absent.
        String appStoreAccountEmail = "";
        String adIdEnabled = "";
        String appStoreId = null;
        boolean extraParams = false;
        long anetAppId = 0L;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each header packs a field id and a size; the id picks the case, and the size lets
            // every read consume exactly that field.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: gmpAppId = SafeParcelReader.createString(parcel, header); break;
                case 3: appId = SafeParcelReader.createString(parcel, header); break;
                case 4: firebaseInstanceId = SafeParcelReader.createString(parcel, header); break;
                case 5: appVersion = SafeParcelReader.createString(parcel, header); break;
                case 6: firstOpenTimestamp = SafeParcelReader.readLong(parcel, header); break;
                case 7: lastOpenTimestamp = SafeParcelReader.readLong(parcel, header); break;
                case 8: appInstanceId = SafeParcelReader.createString(parcel, header); break;
                case 9: measurementEnabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 10: googleAppId = SafeParcelReader.readBoolean(parcel, header); break;
                case 11: dynamiteVersion = SafeParcelReader.readLong(parcel, header); break;
                case 12: appStore = SafeParcelReader.createString(parcel, header); break;
                case 13: sessionTimeoutMsLegacy = SafeParcelReader.readLong(parcel, header); break;
                case 14: sessionTimeoutMs = SafeParcelReader.readLong(parcel, header); break;
                case 15: sessionCount = SafeParcelReader.readInt(parcel, header); break;
                case 16: amountInForeground = SafeParcelReader.readBoolean(parcel, header); break;
                case 18: isInstantApp = SafeParcelReader.readBoolean(parcel, header); break;
                case 19: isRestrictedFirebaseManagedAppId = SafeParcelReader.createString(parcel, header); break;
                case 21: eventDetails = SafeParcelReader.readBooleanObject(parcel, header); break;
                case 22: rawPackageName = SafeParcelReader.readLong(parcel, header); break;
                // Field 23 arrives as a list of strings; the raw List type is passed on unchanged.
                case 23: mainProcessFirebaseInstanceId = SafeParcelReader.createStringList(parcel, header); break;
                case 24: allPackageNames = SafeParcelReader.createString(parcel, header); break;
                case 25: appStoreAccountEmail = SafeParcelReader.createString(parcel, header); break;
                case 26: adIdEnabled = SafeParcelReader.createString(parcel, header); break;
                case 27: appStoreId = SafeParcelReader.createString(parcel, header); break;
                case 28: extraParams = SafeParcelReader.readBoolean(parcel, header); break;
                case 29: anetAppId = SafeParcelReader.readLong(parcel, header); break;
                // Ids 1, 17, 20 and any above 29 land here and are stepped over by their size, so
                // later fields still line up.
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        // Fails the parse unless the reads stopped exactly at end, which catches a size header
        // that does not match its data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppMetadata(gmpAppId, appId, firebaseInstanceId, appVersion, firstOpenTimestamp,
                lastOpenTimestamp, appInstanceId, measurementEnabled, googleAppId, dynamiteVersion,
                appStore, sessionTimeoutMsLegacy, sessionTimeoutMs, sessionCount, amountInForeground,
                isInstantApp, isRestrictedFirebaseManagedAppId, eventDetails, rawPackageName,
                mainProcessFirebaseInstanceId, allPackageNames, appStoreAccountEmail, adIdEnabled,
                appStoreId, extraParams, anetAppId);
    }

    @Override
    public final AppMetadata[] newArray(int size) {
        // Parcelable.Creator needs this for arrays of the type; every slot starts null.
        return new AppMetadata[size];
    }
}
