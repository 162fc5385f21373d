/*
 * Binds a native void function taking three short arguments, for downcalls through a function
 * pointer and as an upcall stub around a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEX3HNVPROC {

    PFNGLVERTEX3HNVPROC() {
        // Should not be called directly
    }

    /**
     * Each short argument maps to one entry here, in x, y, z order, and the same descriptor shapes
     * both the downcall and the upcall.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_SHORT,
        glx_h.C_SHORT,
        glx_h.C_SHORT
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
     * void PFNGLVERTEX3HNVPROC(GLhalfNV x, GLhalfNV y, GLhalfNV z)
     * }
     */
    public static void invoke(MemorySegment funcPtr,short x, short y, short z) {
        try {
            // Shorts pass as raw 16-bit values, so invoke(fp, (short) 1, (short) 2, (short) 3)
            // hands native code exactly those bit patterns with no conversion in between.
            DOWN_MH.invokeExact(funcPtr, x, y, z);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX3HNVPROC(GLhalfNV x, GLhalfNV y, GLhalfNV z)
     * }
     */
    public interface Function {

        void apply(short x, short y, short z);
    }
}
