package app.barcode2;

/**
 * A value written as its protobuf enum number; the interface sets no range for it.
 */
public interface ProtoEnum {

  int getNumber();
}
