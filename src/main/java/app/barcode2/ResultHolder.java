package app.barcode2;

import app.common.ValueTriple;

public final class ResultHolder {
    public final DetectionOptions result;
    public final Integer status;
    public final ErrorInfo errorInfo;

    /**
     * Casts the triple's members in order. A wrong type throws ClassCastException, while null
     * passes through.
     */
    public ResultHolder(ValueTriple holder) {
        this.result = (DetectionOptions) holder.first;
        this.status = (Integer) holder.second;
        this.errorInfo = (ErrorInfo) holder.third;
    }
}
