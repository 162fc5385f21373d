package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLGLOBALALPHAFACTORUBSUNPROC)(GLubyte factor)
 * }
 */
public class PFNGLGLOBALALPHAFACTORUBSUNPROC {

    PFNGLGLOBALALPHAFACTORUBSUNPROC() {
        // Should not be called directly
    }

    /**
     * GLubyte is unsigned but travels as a signed Java byte: 200 arrives as -56, and
     * Byte.toUnsignedInt recovers 200.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_CHAR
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
        // The stub is freed when arena closes; an exception escaping apply during a native call
        // terminates the JVM.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with the given parameters.
     */
    public static void invoke(MemorySegment funcPtr,byte factor) {
        try {
            // invokeExact demands byte exactly; passing an int such as 200 needs a (byte) cast
            // first.
            DOWNCALL_HANDLE.invokeExact(funcPtr,factor);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLGLOBALALPHAFACTORUBSUNPROC)(GLubyte factor)
     * }
     */
    public interface Function {


        void apply(byte factor);
    }
}
