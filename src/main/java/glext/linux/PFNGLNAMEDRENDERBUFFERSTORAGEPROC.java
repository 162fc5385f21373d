package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer of four ints with no result.
 */
public class PFNGLNAMEDRENDERBUFFERSTORAGEPROC {

    PFNGLNAMEDRENDERBUFFERSTORAGEPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int renderbuffer, int internalformat, int width, int height);
    }

    /**
     * Static fields initialise in text order, so DESC must precede UP_MH and DOWN_MH. Its layout
     * order fixes the argument order for both directions.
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
        return PFNGLNAMEDRENDERBUFFERSTORAGEPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNAMEDRENDERBUFFERSTORAGEPROC.Function.class, "apply", PFNGLNAMEDRENDERBUFFERSTORAGEPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNAMEDRENDERBUFFERSTORAGEPROC.Function fi, Arena arena) {
        // The returned segment is the native entry point for fi, valid until arena closes.
        // Exceptions from fi terminate the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNAMEDRENDERBUFFERSTORAGEPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDRENDERBUFFERSTORAGEPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int renderbuffer,int internalformat,int width,int height) {
        try {
            // invokeExact checks the exact types: MemorySegment, then four ints.
            DOWN_MH.invokeExact(funcPtr, renderbuffer, internalformat, width, height);
        } catch (Throwable ex) {
            // The original throwable is kept as the cause.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
