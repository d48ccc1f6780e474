/*
 * Holds a fixed set of app and measurement values and moves them through an Android Parcel using
 * the SafeParcelable field-id scheme. Each field carries a numeric id in its Field annotation.
 * writeToParcel writes every field under that id, and the creator named in the class annotation
 * reads those ids back and hands them to the annotated constructor. The second constructor builds
 * instances in code and adds checks that the parcel path skips. All instance fields are public and
 * final, so an instance never changes after construction.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

/**
 * Ids 1, 17 and 20 are reserved and no field or write uses them; ids 2 to 29 outside these are all
 * taken, so a new field needs an id not in either group.
 */
@SafeParcelable.Class(creator = "AppMetadataCreator")
@SafeParcelable.Reserved({1, 17, 20})
public final class AppMetadata
        extends AbstractSafeParcelable {
    // The creator calls this constructor when reading a parcel, so each Param id must match the
    // Field id and the id used in writeToParcel. It copies every argument without checks. A field
    // absent from the parcel arrives as its declared default, for example measurementEnabled as
    // true or appStoreAccountEmail as "".
    @SafeParcelable.Constructor
    public AppMetadata(@SafeParcelable.Param(id = 2)
                @Nullable String gmpAppId,
                @SafeParcelable.Param(id = 3)
                @Nullable String appId,
                @SafeParcelable.Param(id = 4)
                @Nullable String firebaseInstanceId,
                @SafeParcelable.Param(id = 5)
                @Nullable String appVersion,
                @SafeParcelable.Param(id = 6)
                long firstOpenTimestamp,
                @SafeParcelable.Param(id = 7)
                long lastOpenTimestamp,
                @SafeParcelable.Param(id = 8)
                @Nullable String appInstanceId,
                @SafeParcelable.Param(id = 9)
                boolean measurementEnabled,
                @SafeParcelable.Param(id = 10)
                boolean googleAppId,
                @SafeParcelable.Param(id = 11)
                long dynamiteVersion,
                @SafeParcelable.Param(id = 12)
                @Nullable String appStore,
                @SafeParcelable.Param(id = 13)
                long sessionTimeoutMsLegacy,
                @SafeParcelable.Param(id = 14)
                long sessionTimeoutMs,
                @SafeParcelable.Param(id = 15)
                int sessionCount,
                @SafeParcelable.Param(id = 16)
                boolean amountInForeground,
                @SafeParcelable.Param(id = 18)
                boolean isInstantApp,
                @SafeParcelable.Param(id = 19)
                @Nullable String isRestrictedFirebaseManagedAppId,
                @SafeParcelable.Param(id = 21)
                @Nullable Boolean eventDetails,
                @SafeParcelable.Param(id = 22)
                long rawPackageName,
                @SafeParcelable.Param(id = 23)
                @Nullable List mainProcessFirebaseInstanceId,
                @SafeParcelable.Param(id = 24)
                @Nullable String allPackageNames,
                @SafeParcelable.Param(id = 25)
                String appStoreAccountEmail,
                @SafeParcelable.Param(id = 26)
                String adIdEnabled,
                @SafeParcelable.Param(id = 27)
                String appStoreId,
                @SafeParcelable.Param(id = 28)
                boolean extraParams,
                @SafeParcelable.Param(id = 29)
                long anetAppId) {
        this.gmpAppId = gmpAppId;
        this.appId = appId;
        this.firebaseInstanceId = firebaseInstanceId;
        this.dynamiteVersion = dynamiteVersion;
        this.appVersion = appVersion;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.lastOpenTimestamp = lastOpenTimestamp;
        this.appInstanceId = appInstanceId;
        this.measurementEnabled = measurementEnabled;
        this.googleAppId = googleAppId;
        this.appStore = appStore;
        this.sessionTimeoutMsLegacy = sessionTimeoutMsLegacy;
        this.sessionTimeoutMs = sessionTimeoutMs;
        this.sessionCount = sessionCount;
        this.amountInForeground = amountInForeground;
        this.isInstantApp = isInstantApp;
        this.isRestrictedFirebaseManagedAppId = isRestrictedFirebaseManagedAppId;
        this.eventDetails = eventDetails;
        this.rawPackageName = rawPackageName;
        this.mainProcessFirebaseInstanceId = mainProcessFirebaseInstanceId;
        this.allPackageNames = allPackageNames;
        this.appStoreAccountEmail = appStoreAccountEmail;
        this.adIdEnabled = adIdEnabled;
        this.appStoreId = appStoreId;
        this.extraParams = extraParams;
        this.anetAppId = anetAppId;
    }

    // Constructor for building metadata in code: gmpAppId goes through Preconditions.checkNotEmpty
    // first, and the sessionTimeoutMsLegacy and allPackageNames arguments are ignored.
    public AppMetadata(@Nullable String gmpAppId, @Nullable String appId, @Nullable String firebaseInstanceId, long dynamiteVersion, @Nullable String appVersion, long firstOpenTimestamp, long lastOpenTimestamp, @Nullable String appInstanceId, boolean measurementEnabled, boolean googleAppId, @Nullable String appStore, long sessionTimeoutMsLegacy, long sessionTimeoutMs, int sessionCount, boolean amountInForeground, boolean isInstantApp, @Nullable String isRestrictedFirebaseManagedAppId, @Nullable Boolean eventDetails, long rawPackageName, @Nullable List mainProcessFirebaseInstanceId, @Nullable String allPackageNames, String appStoreAccountEmail, String adIdEnabled, @Nullable String appStoreId, boolean extraParams, long anetAppId) {
        // checkNotEmpty throws on a null or empty gmpAppId before any field is assigned, so this
        // path never yields an instance without one.
        Preconditions.checkNotEmpty(gmpAppId);
        this.gmpAppId = gmpAppId;
        // TextUtils.isEmpty treats null and "" alike, so appId ends up either null or non-empty;
        // an argument of "" is stored as null.
        this.appId = TextUtils.isEmpty(appId) ? null : appId;
        this.firebaseInstanceId = firebaseInstanceId;
        this.dynamiteVersion = dynamiteVersion;
        this.appVersion = appVersion;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.lastOpenTimestamp = lastOpenTimestamp;
        this.appInstanceId = appInstanceId;
        this.measurementEnabled = measurementEnabled;
        this.googleAppId = googleAppId;
        this.appStore = appStore;
        // Because this is always 0 here, writeToParcel sends 0 under id 13 for every object built
        // through this constructor.
        this.sessionTimeoutMsLegacy = 0L;
        this.sessionTimeoutMs = sessionTimeoutMs;
        this.sessionCount = sessionCount;
        this.amountInForeground = amountInForeground;
        this.isInstantApp = isInstantApp;
        this.isRestrictedFirebaseManagedAppId = isRestrictedFirebaseManagedAppId;
        this.eventDetails = eventDetails;
        this.rawPackageName = rawPackageName;
        this.mainProcessFirebaseInstanceId = mainProcessFirebaseInstanceId;
        this.allPackageNames = null;
        this.appStoreAccountEmail = appStoreAccountEmail;
        this.adIdEnabled = adIdEnabled;
        this.appStoreId = appStoreId;
        this.extraParams = extraParams;
        this.anetAppId = anetAppId;
    }

    // The flags argument is not used. Every field is written between the header calls, each under
    // the same id as its Field annotation, so the reader can match values by id rather than by
    // position.
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start marks where the header was opened and must reach finishObjectHeader, which records
        // the size of everything written since; any new write has to sit between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false for writeNull means a null string is left out of the parcel entirely, and
        // the reader then falls back to the field default: null for most strings, "" for ids 25
        // and 26.
        SafeParcelWriter.writeString(parcel, 2, this.gmpAppId, false);
        SafeParcelWriter.writeString(parcel, 3, this.appId, false);
        SafeParcelWriter.writeString(parcel, 4, this.firebaseInstanceId, false);
        SafeParcelWriter.writeString(parcel, 5, this.appVersion, false);
        SafeParcelWriter.writeLong(parcel, 6, this.firstOpenTimestamp);
        SafeParcelWriter.writeLong(parcel, 7, this.lastOpenTimestamp);
        SafeParcelWriter.writeString(parcel, 8, this.appInstanceId, false);
        SafeParcelWriter.writeBoolean(parcel, 9, this.measurementEnabled);
        SafeParcelWriter.writeBoolean(parcel, 10, this.googleAppId);
        SafeParcelWriter.writeLong(parcel, 11, this.dynamiteVersion);
        SafeParcelWriter.writeString(parcel, 12, this.appStore, false);
        SafeParcelWriter.writeLong(parcel, 13, this.sessionTimeoutMsLegacy);
        SafeParcelWriter.writeLong(parcel, 14, this.sessionTimeoutMs);
        SafeParcelWriter.writeInt(parcel, 15, this.sessionCount);
        SafeParcelWriter.writeBoolean(parcel, 16, this.amountInForeground);
        // The ids skip from 16 to 18 and from 19 to 21 because 17 and 20 are reserved.
        SafeParcelWriter.writeBoolean(parcel, 18, this.isInstantApp);
        SafeParcelWriter.writeString(parcel, 19, this.isRestrictedFirebaseManagedAppId, false);
        // Writing a Boolean object with writeNull false omits a null value, so the reader gets
        // null back and can tell "not set" apart from false.
        SafeParcelWriter.writeBooleanObject(parcel, 21, this.eventDetails, false);
        SafeParcelWriter.writeLong(parcel, 22, this.rawPackageName);
        // The raw List goes out as a string list, so its elements are expected to be strings.
        SafeParcelWriter.writeStringList(parcel, 23, this.mainProcessFirebaseInstanceId, false);
        SafeParcelWriter.writeString(parcel, 24, this.allPackageNames, false);
        SafeParcelWriter.writeString(parcel, 25, this.appStoreAccountEmail, false);
        SafeParcelWriter.writeString(parcel, 26, this.adIdEnabled, false);
        SafeParcelWriter.writeString(parcel, 27, this.appStoreId, false);
        SafeParcelWriter.writeBoolean(parcel, 28, this.extraParams);
        SafeParcelWriter.writeLong(parcel, 29, this.anetAppId);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    // Android finds the creator of a Parcelable through a public static field with exactly this
    // name, so it cannot be renamed.
    public static final Parcelable.Creator<AppMetadata> CREATOR = new AppMetadataCreator();

    @SafeParcelable.Field(id = 2)
    @Nullable
    public final String gmpAppId;

    @SafeParcelable.Field(id = 3)
    @Nullable
    public final String appId;

    @SafeParcelable.Field(id = 4)
    @Nullable
    public final String firebaseInstanceId;

    // When id 11 is absent from a parcel this reads as Integer.MIN_VALUE widened to long, that is
    // -2147483648, not 0.
    @SafeParcelable.Field(defaultValueUnchecked = "Integer.MIN_VALUE", id = 11)
    public final long dynamiteVersion;

    @SafeParcelable.Field(id = 5)
    @Nullable
    public final String appVersion;

    @SafeParcelable.Field(id = 6)
    public final long firstOpenTimestamp;

    @SafeParcelable.Field(id = 7)
    public final long lastOpenTimestamp;

    @SafeParcelable.Field(id = 8)
    @Nullable
    public final String appInstanceId;

    // Defaults to true when id 9 is missing from the parcel, unlike the plain boolean fields,
    // which default to false.
    @SafeParcelable.Field(defaultValue = "true", id = 9)
    public final boolean measurementEnabled;

    @SafeParcelable.Field(id = 10)
    public final boolean googleAppId;

    @SafeParcelable.Field(id = 12)
    @Nullable
    public final String appStore;

    // Still written and read under id 13, but instances built by the code constructor always hold
    // 0 here.
    @Deprecated
    @SafeParcelable.Field(id = 13)
    public final long sessionTimeoutMsLegacy;

    @SafeParcelable.Field(id = 14)
    public final long sessionTimeoutMs;

    @SafeParcelable.Field(id = 15)
    public final int sessionCount;

    @SafeParcelable.Field(defaultValue = "true", id = 16)
    public final boolean amountInForeground;

    @SafeParcelable.Field(id = 18)
    public final boolean isInstantApp;

    @SafeParcelable.Field(id = 19)
    @Nullable
    public final String isRestrictedFirebaseManagedAppId;

    @SafeParcelable.Field(id = 21)
    @Nullable
    public final Boolean eventDetails;

    @SafeParcelable.Field(id = 22)
    public final long rawPackageName;

    @SafeParcelable.Field(id = 23)
    @Nullable
    public final List mainProcessFirebaseInstanceId;

    // Always null on instances built by the code constructor, whatever argument was passed.
    @SafeParcelable.Field(id = 24)
    @Nullable
    public final String allPackageNames;

    // The "" default keeps this non-null after unparcelling even when the writer left it out.
    @SafeParcelable.Field(defaultValue = "", id = 25)
    public final String appStoreAccountEmail;

    @SafeParcelable.Field(defaultValue = "", id = 26)
    public final String adIdEnabled;

    @SafeParcelable.Field(id = 27)
    @Nullable
    public final String appStoreId;

    // An absent id 28 reads as false.
    @SafeParcelable.Field(defaultValue = "false", id = 28)
    public final boolean extraParams;

    @SafeParcelable.Field(id = 29)
    public final long anetAppId;
}
