package com.tencent.cloudsdk;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * The batch report tool. A frame: 2 zero bytes (no key=value frame is empty), the 2-byte count of bundles,
 * the 8-byte time of the clock (0 without one), then each bundle framed as {@link KeyValueReporter} does.
 */
public final class BinaryReporter extends AbstractReportTool {
    private final KeyValueReporter bundleFramer = new KeyValueReporter();

    @Override
    protected final byte[] encodeBundle(Bundle bundle) {
        return encodeBatch(Collections.singletonList(bundle), null);
    }

    @Override
    protected final byte[] encodeBatch(List bundles, TimeProvider clock) {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (Object bundle : bundles) {
            byte[] frame = bundleFramer.encodeBundle((Bundle) bundle);
            frames.write(frame, 0, frame.length);
        }
        return ByteBuffer.allocate(12 + frames.size()).putShort((short) 0).putShort((short) bundles.size())
                .putLong(clock == null ? 0 : clock.getTime()).put(frames.toByteArray()).array();
    }

    @Override
    protected final boolean isBatchMode() {
        return true;
    }
}
