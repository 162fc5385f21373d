package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLGLOBALALPHAFACTORFSUNPROC)(GLfloat factor)
 * }
 */
public class PFNGLGLOBALALPHAFACTORFSUNPROC {

    PFNGLGLOBALALPHAFACTORFSUNPROC() {
        // Should not be called directly
    }

    /**
     * Must stay above both handles, which read it in their initializers; below them it is an
     * illegal forward reference.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_FLOAT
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
        // Native code may call the returned pointer only while arena is open; closing it frees the
        // stub.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with the given parameters.
     */
    public static void invoke(MemorySegment funcPtr,float factor) {
        try {
            // invokeExact requires float exactly; widening factor to double would fail at run time
            // and land in the catch.
            DOWNCALL_HANDLE.invokeExact(funcPtr,factor);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLGLOBALALPHAFACTORFSUNPROC)(GLfloat factor)
     * }
     */
    public interface Function {


        void apply(float factor);
    }
}
