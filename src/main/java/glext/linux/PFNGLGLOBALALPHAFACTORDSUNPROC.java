package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLGLOBALALPHAFACTORDSUNPROC)(GLdouble factor)
 * }
 */
public class PFNGLGLOBALALPHAFACTORDSUNPROC {

    /**
     * Only the static members are meant for use.
     */
    PFNGLGLOBALALPHAFACTORDSUNPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_DOUBLE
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
        // The stub stays callable only until arena closes; an exception escaping apply during the
        // upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Built without an address, so funcPtr is supplied on each call and one handle serves every
     * pointer of this type.
     */
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with the given parameters.
     */
    public static void invoke(MemorySegment funcPtr,double factor) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr,factor);
        } catch (Throwable ex$) {
            // A NULL funcPtr or an argument type not matching DESCRIPTOR exactly ends up here,
            // wrapped with its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLGLOBALALPHAFACTORDSUNPROC)(GLdouble factor)
     * }
     */
    public interface Function {


        void apply(double factor);
    }
}
