/*
 * Binds a native void function taking four byte arguments, both for calls through a function
 * pointer and as an upcall stub around a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEX4BOESPROC {

    PFNGLVERTEX4BOESPROC() {
        // Should not be called directly
    }

    /**
     * Four entries in x, y, z, w order, matching both invoke's parameters after funcPtr and those
     * of Function.apply.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_CHAR,
        glx_h.C_CHAR,
        glx_h.C_CHAR,
        glx_h.C_CHAR
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX4BOESPROC(GLbyte x, GLbyte y, GLbyte z, GLbyte w)
     * }
     */
    public static void invoke(MemorySegment funcPtr,byte x, byte y, byte z, byte w) {
        try {
            // invoke(fp, (byte) 1, (byte) 2, (byte) 3, (byte) 4) reaches native code as x = 1, y =
            // 2, z = 3, w = 4; a wrong count or type here would make invokeExact throw.
            DOWN_MH.invokeExact(funcPtr, x, y, z, w);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX4BOESPROC(GLbyte x, GLbyte y, GLbyte z, GLbyte w)
     * }
     */
    public interface Function {

        void apply(byte x, byte y, byte z, byte w);
    }
}
