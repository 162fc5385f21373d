package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLINDEXXVOESPROC)(const GLfixed *component)
 * }
 */
public class PFNGLINDEXXVOESPROC {

    PFNGLINDEXXVOESPROC() {
        // Should not be called directly
    }

    /**
     * Only the address of the GLfixed array is passed, with no length. The segment must cover
     * every element read, at 4 bytes per GLfixed.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glext_h.C_POINTER);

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

    /**
     * component must be a native segment. A heap segment is rejected, and that surfaces as
     * AssertionError.
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment component) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, component);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLINDEXXVOESPROC)(const GLfixed *component)
     * }
     */
    public interface Function {

        void apply(MemorySegment component);
    }
}
