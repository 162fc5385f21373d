package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINORMALPOINTEREXTPROC {

    PFNGLBINORMALPOINTEREXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBINORMALPOINTEREXTPROC)(GLenum type, GLsizei stride, const void *pointer)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Order is type, stride, pointer. GLenum and GLsizei both become a Java int, and pointer
     * passes only an address.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The upcall receives pointer as a MemorySegment. An exception escaping apply during a
        // native call terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBINORMALPOINTEREXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int type, int stride, MemorySegment pointer) {
        try {
            // All three static types must match $DESC exactly for invokeExact; any failure becomes
            // AssertionError.
            DOWN$MH.invokeExact(funcPtr,type, stride, pointer);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBINORMALPOINTEREXTPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBINORMALPOINTEREXTPROC} function pointer.
     */
    public interface Function {

        void apply(int type, int stride, MemorySegment pointer);
    }
}
