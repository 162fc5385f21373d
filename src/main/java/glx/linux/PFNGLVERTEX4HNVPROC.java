/*
 * Binds a native void function taking four short arguments, for downcalls through a function
 * pointer and as an upcall stub around a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEX4HNVPROC {

    PFNGLVERTEX4HNVPROC() {
        // Should not be called directly
    }

    /**
     * Four short entries in x, y, z, w order; the same descriptor shapes the downcall, the upcall
     * and what descriptor() returns.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_SHORT,
        glx_h.C_SHORT,
        glx_h.C_SHORT,
        glx_h.C_SHORT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * bindTo fixes fi as apply's receiver, and the resulting stub's address is valid only while
     * arena stays open.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX4HNVPROC(GLhalfNV x, GLhalfNV y, GLhalfNV z, GLhalfNV w)
     * }
     */
    public static void invoke(MemorySegment funcPtr,short x, short y, short z, short w) {
        try {
            // Each short arrives as the same 16-bit value, so (short) -1 passes with all bits set.
            DOWN_MH.invokeExact(funcPtr, x, y, z, w);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX4HNVPROC(GLhalfNV x, GLhalfNV y, GLhalfNV z, GLhalfNV w)
     * }
     */
    public interface Function {

        void apply(short x, short y, short z, short w);
    }
}
