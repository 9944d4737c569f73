/*
 * Abstract service-side base for the creator interface, with VERSION fixed at zero.
 */
package app.barcode2;

public abstract class NativeBarcodeDetectorCreatorStub
        extends BaseBinderStub
        implements NativeBarcodeDetectorCreator {
    public static final int VERSION;

    static {
        VERSION = 0;
    }
}
