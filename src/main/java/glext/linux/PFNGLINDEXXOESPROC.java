package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLINDEXXOESPROC)(GLfixed component)
 * }
 */
public class PFNGLINDEXXOESPROC {

    PFNGLINDEXXOESPROC() {
        // Should not be called directly
    }

    /**
     * GLfixed is a 16.16 fixed-point value carried as a 32-bit int: 1.0 is 65536 and 0.5 is 32768.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glext_h.C_INT);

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

    /**
     * Takes the function address on each call, so one handle serves any resolved pointer.
     */
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    public static void invoke(MemorySegment funcPtr, int component) {
        try {
            // component is passed as raw bits. Converting from a float is the caller's job, for
            // example (int) (x * 65536).
            DOWNCALL_HANDLE.invokeExact(funcPtr, component);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLINDEXXOESPROC)(GLfixed component)
     * }
     */
    public interface Function {

        void apply(int component);
    }
}
