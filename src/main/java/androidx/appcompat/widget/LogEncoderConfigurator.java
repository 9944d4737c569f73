/*
 * Fills an EncoderConfig with one class-to-encoder pair for each usage-log record, reading each
 * encoder's shared INSTANCE. The caller supplies the config, calls configure through the INSTANCE
 * singleton, and then looks up encoders by record class in that config. Reading each INSTANCE runs
 * that encoder class's static setup on first use, so the first configure call also builds the
 * encoders' field-tag annotations. With ConfigCollector as the config, each pair goes into its
 * objectEncoders map and removes any value encoder held for the same class.
 */
package androidx.appcompat.widget;

import app.config.EncoderConfig;

/** Registers the encoder of every usage-log record class. */
public final class LogEncoderConfigurator {
  /**
   * The one shared instance. The private constructor stops other instances from being made, and
   * the class has no fields, so every caller uses this same stateless object.
   */
  public static final LogEncoderConfigurator INSTANCE = new LogEncoderConfigurator();

  private LogEncoderConfigurator() {}

  /**
   * Makes 57 registrations for 57 distinct record classes, so no pair overwrites another and the
   * order of the calls does not change the result. Each call's return value is dropped, so the
   * config does not have to return itself. To add a record type, add one line that pairs its class
   * with its encoder's INSTANCE. A class left out gets no entry here.
   */
  public void configure(EncoderConfig config) {
    // The config is used as passed with no null check, so a null config throws
    // NullPointerException on this first call. The list is not in one sorted order:
    // DetectorOptions, AggregatedEvent and the last three entries break it. Search for a class
    // before adding a line, so that no class gets a second entry.
    config.registerEncoder(app.barcode2.BarcodeEntry.class, app.barcode2.BarcodeEntryEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ClassificationInfo.class, app.barcode2.ClassificationInfoEncoder.INSTANCE);
    // Encoder names do not always match their record. DetailMessage pairs with DetailEncoder here.
    // Further down, AggregatedEvent, ResultMessage, ScanResult, ScanStats, SixFieldRecord and
    // InferenceDurationStats also pair with encoders named differently. To find which encoder
    // writes a class, read that class's line here rather than going by the names.
    config.registerEncoder(app.barcode2.DetailMessage.class, app.barcode2.DetailEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.DetectionInfo.class, app.barcode2.DetectionInfoEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.DetectionRecord.class, app.barcode2.DetectionRecordEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.Equality.class, app.barcode2.EqualityEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.EqualityStub.class, app.barcode2.EqualityStubEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.FeatureInfo.class, app.barcode2.FeatureInfoEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.FiveFieldMessage.class, app.barcode2.FiveFieldMessageEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.FiveFieldRecord.class, app.barcode2.FiveFieldEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.FourFieldRecord.class, app.barcode2.FourFieldEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.FrameRecord.class, app.barcode2.FrameRecordEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ImageInfo.class, app.barcode2.ImageInfoEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ImageRecord.class, app.barcode2.ImageRecordEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.DetectorOptions.class, app.barcode2.DetectorOptionsEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.LogRecord.class, app.barcode2.LogRecordEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.Marker.class, app.barcode2.MarkerEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.MessageEight.class, app.barcode2.MessageEightEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.MessageFive.class, app.barcode2.MessageFiveEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.MessageFour.class, app.barcode2.MessageFourEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.MessageOne.class, app.barcode2.MessageOneEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.MessageSeven.class, app.barcode2.MessageSevenEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.MessageThree.class, app.barcode2.MessageThreeEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.MessageTwo.class, app.barcode2.MessageTwoEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ModelInfo.class, app.barcode2.ModelInfoEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.NineFieldRecord.class, app.barcode2.NineFieldEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.OptionsInfo.class, app.barcode2.OptionsInfoEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.RangeRecord.class, app.barcode2.RangeRecordEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.AggregatedEvent.class, app.barcode2.EventEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ResultMessage.class, app.barcode2.ResultEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ResultRecord.class, app.barcode2.ResultRecordEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ScanConfig.class, app.barcode2.ScanConfigEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ScanDetails.class, app.barcode2.ScanDetailsEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ScanError.class, app.barcode2.ScanErrorEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ScanEvent.class, app.barcode2.ScanEventEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ScanFrame.class, app.barcode2.ScanFrameEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ScanOptions.class, app.barcode2.ScanOptionsEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ScanRecord.class, app.barcode2.ScanRecordEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ScanResult.class, app.barcode2.ProtoEncoderNine2.INSTANCE);
    config.registerEncoder(app.barcode2.ScanSession.class, app.barcode2.ScanSessionEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ScanStats.class, app.barcode2.ProtoEncoderFour2.INSTANCE);
    config.registerEncoder(app.barcode2.SevenFieldMessage.class, app.barcode2.SevenFieldMessageEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.SevenFieldRecord.class, app.barcode2.SevenFieldEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.SharedConfig.class, app.barcode2.SharedConfigEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.SingleFieldRecord.class, app.barcode2.SingleFieldEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.SixFieldMessage.class, app.barcode2.SixFieldMessageEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.SixFieldRecord.class, app.barcode2.MessageEncoderD.INSTANCE);
    config.registerEncoder(app.barcode2.TokenInfo.class, app.barcode2.TokenInfoEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.TwoFieldMessage.class, app.barcode2.TwoFieldMessageEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.TwoFieldRecord.class, app.barcode2.TwoFieldRecordEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.TypedValueRecord.class, app.barcode2.TypedValueRecordEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ValueHolder.class, app.barcode2.ValueHolderEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ValueHolderB.class, app.barcode2.ValueHolderBEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ValueRecord.class, app.barcode2.ValueRecordEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.LogEventKey.class, app.barcode2.LogEventKeyEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.InferenceDurationStats.class, app.barcode2.LatencyEncoder.INSTANCE);
    config.registerEncoder(app.barcode2.ConfigContext.class, app.barcode2.ConfigContextEncoder.INSTANCE);
  }
}
