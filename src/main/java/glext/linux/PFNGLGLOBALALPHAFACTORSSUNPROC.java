package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLGLOBALALPHAFACTORSSUNPROC)(GLshort factor)
 * }
 */
public class PFNGLGLOBALALPHAFACTORSSUNPROC {

    PFNGLGLOBALALPHAFACTORSSUNPROC() {
        // Should not be called directly
    }

    /**
     * GLshort is signed 16-bit, matching Java short, so values such as -1 pass through unchanged.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_SHORT
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(
        Function.class, // user-defined functional interface
        "apply", // name of method to invoke
        DESCRIPTOR // upcall method type
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Calls from native code after arena closes hit freed memory; keep arena open while
        // anything may still hold the pointer.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with the given parameters.
     */
    public static void invoke(MemorySegment funcPtr,short factor) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr,factor);
        } catch (Throwable ex$) {
            // A NULL funcPtr is rejected by the linker and, like any other failure, arrives
            // wrapped as this AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLGLOBALALPHAFACTORSSUNPROC)(GLshort factor)
     * }
     */
    public interface Function {


        void apply(short factor);
    }
}
