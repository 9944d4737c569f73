/*
 * Keeps a ConfigBuilder's value, cast to zzkj, as a final field; a value of any other type fails
 * that cast.
 */
package app.barcode2;

import app.builders.ConfigBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode.zzkj;

public final class ConfigHolder {
    public final zzkj config;

    public ConfigHolder(ConfigBuilder configBuilder) {
        this.config = (zzkj) configBuilder.value;
    }
}
