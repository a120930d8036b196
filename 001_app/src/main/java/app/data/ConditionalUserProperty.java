/*
 * Immutable parcelable record holding app identity, consent flags, trigger settings, timestamps,
 * counters and a label name/value pair. Instances come from one of two constructors and are
 * written out by writeToParcel, which tags each field with a numeric id through ParcelWriter,
 * while reading a parcel back is left to the shared CREATOR. The first constructor rejects an
 * empty appId and turns an empty appInstanceId into null. The second stores every argument as
 * given and takes its parameters in the same order that writeToParcel emits them.
 */
package app.data;

import creator.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import check.Checks;
import parcel.ParcelableBase;
import writer.ParcelWriter;

public final class ConditionalUserProperty extends ParcelableBase {

  public final String appId;

  /**
   * Null rather than empty when built by the first constructor; the second constructor keeps
   * whatever it is given, including an empty string.
   */
  public final String appInstanceId;

  public final String gmpAppId;

  public final long firstOpenTime;

  public final String appVersion;

  public final long creationTime;

  public final long expirationTime;

  public final String originName;

  public final boolean consentAnalytics;

  public final boolean consentAds;

  public final String eventName;

  public final long triggerTimeout;

  public final int triggerEventCount;

  public final boolean active;

  public final boolean deleted;

  public final String triggerEventName;

  /**
   * Boxed, so unlike the primitive flags it can also be null.
   */
  public final Boolean isNew;

  public final long timeToLive;

  /**
   * Raw list with no fixed element type; the second constructor accepts only an ArrayList here.
   */
  public final List eventList;

  public final String appName;

  public final String appOrigin;

  public final String appMetadataUrl;

  public final String appPackage;

  public final boolean collectionEnabled;

  public final long lastActivityTime;

  public final int sessionCount;

  public final String installerPackage;

  public final int errorCode;

  public final long lastEventTime;

  public final String labelName;

  public final String labelValue;

  public final long updatedTime;

  public final int eventTypeCode;

  /**
   * Parcel reading is delegated to this ParcelCreator instance rather than to a constructor of
   * this class.
   */
  public static final Parcelable.Creator<ConditionalUserProperty> CREATOR =
      new ParcelCreator(16);

  /**
   * Checked constructor: appId must be non-empty (enforced by Checks.checkNotEmpty), and
   * firstOpenTime is the fourth parameter here, unlike in the other constructor.
   */
  public ConditionalUserProperty(
      String appId,
      String appInstanceId,
      String gmpAppId,
      long firstOpenTime,
      String appVersion,
      long creationTime,
      long expirationTime,
      String originName,
      boolean consentAnalytics,
      boolean consentAds,
      String eventName,
      long triggerTimeout,
      int triggerEventCount,
      boolean active,
      boolean deleted,
      String triggerEventName,
      Boolean isNew,
      long timeToLive,
      List eventList,
      String appName,
      String appOrigin,
      String appMetadataUrl,
      String appPackage,
      boolean collectionEnabled,
      long lastActivityTime,
      int sessionCount,
      String installerPackage,
      int errorCode,
      long lastEventTime,
      String labelName,
      String labelValue,
      long updatedTime,
      int eventTypeCode) {
    Checks.checkNotEmpty(appId);
    this.appId = appId;
    // TextUtils.isEmpty is true for both null and "", so either becomes null, while a value such
    // as "abc" is kept unchanged.
    this.appInstanceId = true == TextUtils.isEmpty(appInstanceId) ? null : appInstanceId;
    this.gmpAppId = gmpAppId;
    this.firstOpenTime = firstOpenTime;
    this.appVersion = appVersion;
    this.creationTime = creationTime;
    this.expirationTime = expirationTime;
    this.originName = originName;
    this.consentAnalytics = consentAnalytics;
    this.consentAds = consentAds;
    this.eventName = eventName;
    this.triggerTimeout = triggerTimeout;
    this.triggerEventCount = triggerEventCount;
    this.active = active;
    this.deleted = deleted;
    this.triggerEventName = triggerEventName;
    this.isNew = isNew;
    this.timeToLive = timeToLive;
    this.eventList = eventList;
    this.appName = appName;
    this.appOrigin = appOrigin;
    this.appMetadataUrl = appMetadataUrl;
    this.appPackage = appPackage;
    this.collectionEnabled = collectionEnabled;
    this.lastActivityTime = lastActivityTime;
    this.sessionCount = sessionCount;
    this.installerPackage = installerPackage;
    this.errorCode = errorCode;
    this.lastEventTime = lastEventTime;
    this.labelName = labelName;
    this.labelValue = labelValue;
    this.updatedTime = updatedTime;
    this.eventTypeCode = eventTypeCode;
  }

  /**
   * Unchecked constructor that copies every argument verbatim, with no appId check and no
   * empty-to-null mapping. Its parameter order matches the writeToParcel order, so firstOpenTime
   * comes tenth, after consentAds, and callers must follow this order rather than the first
   * constructor's.
   */
  public ConditionalUserProperty(
      String appId,
      String appInstanceId,
      String gmpAppId,
      String appVersion,
      long creationTime,
      long expirationTime,
      String originName,
      boolean consentAnalytics,
      boolean consentAds,
      long firstOpenTime,
      String eventName,
      long triggerTimeout,
      int triggerEventCount,
      boolean active,
      boolean deleted,
      String triggerEventName,
      Boolean isNew,
      long timeToLive,
      ArrayList eventList,
      String appName,
      String appOrigin,
      String appMetadataUrl,
      String appPackage,
      boolean collectionEnabled,
      long lastActivityTime,
      int sessionCount,
      String installerPackage,
      int errorCode,
      long lastEventTime,
      String labelName,
      String labelValue,
      long updatedTime,
      int eventTypeCode) {
    this.appId = appId;
    this.appInstanceId = appInstanceId;
    this.gmpAppId = gmpAppId;
    this.firstOpenTime = firstOpenTime;
    this.appVersion = appVersion;
    this.creationTime = creationTime;
    this.expirationTime = expirationTime;
    this.originName = originName;
    this.consentAnalytics = consentAnalytics;
    this.consentAds = consentAds;
    this.eventName = eventName;
    this.triggerTimeout = triggerTimeout;
    this.triggerEventCount = triggerEventCount;
    this.active = active;
    this.deleted = deleted;
    this.triggerEventName = triggerEventName;
    this.isNew = isNew;
    this.timeToLive = timeToLive;
    this.eventList = eventList;
    this.appName = appName;
    this.appOrigin = appOrigin;
    this.appMetadataUrl = appMetadataUrl;
    this.appPackage = appPackage;
    this.collectionEnabled = collectionEnabled;
    this.lastActivityTime = lastActivityTime;
    this.sessionCount = sessionCount;
    this.installerPackage = installerPackage;
    this.errorCode = errorCode;
    this.lastEventTime = lastEventTime;
    this.labelName = labelName;
    this.labelValue = labelValue;
    this.updatedTime = updatedTime;
    this.eventTypeCode = eventTypeCode;
  }

  /**
   * All field writes sit between ParcelWriter.begin and ParcelWriter.finish, and the header
   * returned by begin is passed to finish, so any new field has to be written between these two
   * calls.
   */
  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int header = ParcelWriter.begin(parcel);
    // Ids rise from 2 to 38 and each labels exactly one field; 1, 13, 17, 20, 21 and 33 are not
    // used, so gaps in the sequence are expected, and a new field needs an id not already taken.
    ParcelWriter.writeString(parcel, 2, this.appId);
    ParcelWriter.writeString(parcel, 3, this.appInstanceId);
    ParcelWriter.writeString(parcel, 4, this.gmpAppId);
    ParcelWriter.writeString(parcel, 5, this.appVersion);
    ParcelWriter.writeLong(parcel, 6, this.creationTime);
    ParcelWriter.writeLong(parcel, 7, this.expirationTime);
    ParcelWriter.writeString(parcel, 8, this.originName);
    ParcelWriter.writeBoolean(parcel, 9, this.consentAnalytics);
    ParcelWriter.writeBoolean(parcel, 10, this.consentAds);
    // firstOpenTime is written here, between consentAds and eventName, matching its slot in the
    // second constructor rather than its declaration position among the fields.
    ParcelWriter.writeLong(parcel, 11, this.firstOpenTime);
    ParcelWriter.writeString(parcel, 12, this.eventName);
    ParcelWriter.writeLong(parcel, 14, this.triggerTimeout);
    ParcelWriter.writeInt(parcel, 15, this.triggerEventCount);
    ParcelWriter.writeBoolean(parcel, 16, this.active);
    ParcelWriter.writeBoolean(parcel, 18, this.deleted);
    ParcelWriter.writeString(parcel, 19, this.triggerEventName);
    // The nullable isNew goes through writeBooleanObject, which unlike every other write in this
    // method takes no id argument.
    ParcelWriter.writeBooleanObject(parcel, this.isNew);
    ParcelWriter.writeLong(parcel, 22, this.timeToLive);
    // The raw eventList is written as a whole under id 23.
    ParcelWriter.writeList(parcel, 23, this.eventList);
    ParcelWriter.writeString(parcel, 24, this.appName);
    ParcelWriter.writeString(parcel, 25, this.appOrigin);
    ParcelWriter.writeString(parcel, 26, this.appMetadataUrl);
    ParcelWriter.writeString(parcel, 27, this.appPackage);
    ParcelWriter.writeBoolean(parcel, 28, this.collectionEnabled);
    ParcelWriter.writeLong(parcel, 29, this.lastActivityTime);
    ParcelWriter.writeInt(parcel, 30, this.sessionCount);
    ParcelWriter.writeString(parcel, 31, this.installerPackage);
    ParcelWriter.writeInt(parcel, 32, this.errorCode);
    ParcelWriter.writeLong(parcel, 34, this.lastEventTime);
    ParcelWriter.writeString(parcel, 35, this.labelName);
    ParcelWriter.writeString(parcel, 36, this.labelValue);
    ParcelWriter.writeLong(parcel, 37, this.updatedTime);
    ParcelWriter.writeInt(parcel, 38, this.eventTypeCode);
    // Must come after the last field write and uses the header obtained from begin at the start of
    // this method.
    ParcelWriter.finish(parcel, header);
  }
}
