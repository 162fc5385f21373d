package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDIMAGETEXTUREPROC {

    PFNGLBINDIMAGETEXTUREPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDIMAGETEXTUREPROC)(int unit, int texture, int level, char layered, int layer, int access, int format)
     * }
     */
    public static interface Function {
        void apply(int unit, int texture, int level, byte layered, int layer, int access, int format);
    }

    /**
     * layered is a C char, so its Java carrier is byte, not boolean. The other six layouts are
     * C_INT.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_CHAR,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Static fields initialize in textual order, so DESC has to be declared above.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDIMAGETEXTUREPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDIMAGETEXTUREPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int unit, int texture, int level, byte layered, int layer, int access, int format) {
        try {
            // Order and types must match DESC exactly, with layered passed as byte, because
            // invokeExact allows no conversion.
            DOWN_MH.invokeExact(funcPtr, unit, texture, level, layered, layer, access, format);
        }
        catch (Throwable ex$) {
            // Failures reach callers as AssertionError with the cause attached.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
