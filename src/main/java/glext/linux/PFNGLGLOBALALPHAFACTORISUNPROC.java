package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLGLOBALALPHAFACTORISUNPROC)(GLint factor)
 * }
 */
public class PFNGLGLOBALALPHAFACTORISUNPROC {

    PFNGLGLOBALALPHAFACTORISUNPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * The string must stay equal to the name of Function's method; renaming apply alone breaks
     * this handle.
     */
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
        // The stub lives as long as arena; an exception thrown from apply while native code calls
        // it terminates the JVM.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * No address is bound, so each call passes funcPtr first; one handle covers every pointer of
     * this signature.
     */
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with the given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int factor) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr,factor);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLGLOBALALPHAFACTORISUNPROC)(GLint factor)
     * }
     */
    public interface Function {


        void apply(int factor);
    }
}
