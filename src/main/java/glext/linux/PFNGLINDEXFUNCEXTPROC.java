package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLINDEXFUNCEXTPROC)(GLenum func, GLclampf ref)
 * }
 */
public class PFNGLINDEXFUNCEXTPROC {

    PFNGLINDEXFUNCEXTPROC() {
        // Should not be called directly
    }

    /**
     * GLclampf is a plain 32-bit float here. Nothing clamps ref to 0..1, so a value such as 1.5f
     * reaches native code unchanged.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_FLOAT);

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    public static void invoke(MemorySegment funcPtr, int func, float ref) {
        try {
            // invokeExact performs no conversion, so ref must stay a float. Changing the parameter
            // to double would break this call.
            DOWNCALL_HANDLE.invokeExact(funcPtr, func, ref);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLINDEXFUNCEXTPROC)(GLenum func, GLclampf ref)
     * }
     */
    public interface Function {

        void apply(int func, float ref);
    }
}
