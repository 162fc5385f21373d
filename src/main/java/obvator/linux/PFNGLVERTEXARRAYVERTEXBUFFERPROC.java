package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXARRAYVERTEXBUFFERPROC {

    PFNGLVERTEXARRAYVERTEXBUFFERPROC() {
        // Should not be called directly
    }

    /**
     * Argument order is vaobj, bindingindex, buffer, offset, stride. offset is the only C_LONG
     * slot, so its Java carrier is long. stride keeps GLsizei as a signed int.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_LONG,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(
        Function.class,
        "apply",
        DESCRIPTOR
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXARRAYVERTEXBUFFERPROC)(GLuint vaobj,GLuint bindingindex,GLuint buffer,GLintptr offset,GLsizei stride);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int vaobj, int bindingindex, int buffer, long offset, int stride) {
        try {
            // The arguments must keep the exact types int, int, int, long, int. Passing an int
            // offset here would fail the exact type check at run time.
            DOWNCALL_HANDLE.invokeExact(funcPtr, vaobj, bindingindex, buffer, offset, stride);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXARRAYVERTEXBUFFERPROC)(GLuint vaobj,GLuint bindingindex,GLuint buffer,GLintptr offset,GLsizei stride);
     * }
     */
    public interface Function {
        void apply(int vaobj, int bindingindex, int buffer, long offset, int stride);
    }
}
