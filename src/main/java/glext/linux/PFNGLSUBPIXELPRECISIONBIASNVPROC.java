package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSUBPIXELPRECISIONBIASNVPROC {

    PFNGLSUBPIXELPRECISIONBIASNVPROC() {
        // Should not be called directly
    }

    /**
     * Two ints, in the order xbits, ybits.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSUBPIXELPRECISIONBIASNVPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Each call makes a new stub owned by arena. Closing arena frees it.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    /**
     * The type is (MemorySegment, int, int) void, with the target address first.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSUBPIXELPRECISIONBIASNVPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int xbits, int ybits) {
        try {
            // Swapping xbits and ybits compiles and runs but passes them in the wrong order.
            DOWN$MH.invokeExact(funcPtr, xbits, ybits);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSUBPIXELPRECISIONBIASNVPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(int xbits, int ybits);
    }
}
