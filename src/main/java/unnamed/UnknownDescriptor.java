/*
 * Descriptor whose body is kept as raw bytes: setData stores a view of the incoming buffer limited
 * to getLength bytes.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class UnknownDescriptor extends Descriptor {
    private static final Logger LOG = Logger.getLogger(UnknownDescriptor.class.getName());
    public ByteBuffer data;

    @Override
    public void setData(ByteBuffer data) {
        // slice starts at the buffer's current position and shares its content. limit throws
        // IllegalArgumentException if getLength exceeds the remaining bytes.
        this.data = (ByteBuffer) ((Buffer) data.slice()).limit(getLength());
    }

    @Override
    public String toString() {
        return "UnknownDescriptor{" +
                "tag=" + tag +
                ", sizeOfInstance=" + sizeOfInstance +
                ", data=" + data +
                '}';
    }

}
