package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLHINTPGIPROC)(GLenum target, GLint mode)
 * }
 */
public class PFNGLHINTPGIPROC {

    PFNGLHINTPGIPROC() {
        // Should not be called directly
    }

    /**
     * Order follows the C parameters, target then mode; swapping the two ints still links but
     * passes them the wrong way round.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT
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
        // Valid only while arena is open; an exception escaping apply during the upcall terminates
        // the JVM.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Built without an address, so funcPtr is supplied per call and one handle serves every
     * pointer of this signature.
     */
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with the given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int target, int mode) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr,target, mode);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLHINTPGIPROC)(GLenum target, GLint mode)
     * }
     */
    public interface Function {


        void apply(int target, int mode);
    }
}
