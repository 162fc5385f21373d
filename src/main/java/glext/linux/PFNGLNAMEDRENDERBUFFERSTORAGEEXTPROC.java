package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer that takes four ints and returns nothing.
 */
public class PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC {

    PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int renderbuffer, int internalformat, int width, int height);
    }

    /**
     * All four layouts are C_INT, matching the four int parameters of apply and invoke in order.
     * DESC must stay above the handles that read it.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC.Function.class, "apply", PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC.Function fi, Arena arena) {
        // The stub lives as long as arena. Native code calling it after arena closes, or fi
        // throwing, is not recoverable.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int renderbuffer,int internalformat,int width,int height) {
        try {
            // The leading funcPtr selects the native target. Every other argument must be a plain
            // int, since invokeExact allows no conversion.
            DOWN_MH.invokeExact(funcPtr, renderbuffer, internalformat, width, height);
        } catch (Throwable ex) {
            // Failures surface as an unchecked error carrying the original cause.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
