/*
 * Binds a native void function taking one pointer to bytes, for downcalls through a function
 * pointer and as an upcall stub for a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEX3BVOESPROC {

    PFNGLVERTEX3BVOESPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * The returned segment is the stub's address; it stays callable only until arena is closed,
     * and each call yields a fresh stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX3BVOESPROC(const GLbyte *coords)
     * }
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment coords) {
        try {
            // coords must point at memory native code can read for as long as the call runs; only
            // its address is passed.
            DOWN_MH.invokeExact(funcPtr, coords);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX3BVOESPROC(const GLbyte *coords)
     * }
     */
    public interface Function {

        void apply(MemorySegment coords);
    }
}
