package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXARRAYVERTEXBINDINGDIVISOREXTPROC {

    PFNGLVERTEXARRAYVERTEXBINDINGDIVISOREXTPROC() {
        // Should not be called directly
    }

    /**
     * The three C_INT slots stand for GLuint. Java int is signed, so values above 2147483647
     * arrive negative with the same bits. For example, 3000000000 passes as -1294967296.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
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
        // The stub stays callable only while arena is open.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXARRAYVERTEXBINDINGDIVISOREXTPROC)(GLuint vaobj,GLuint bindingindex,GLuint divisor);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int vaobj, int bindingindex, int divisor) {
        try {
            // invokeExact needs the static argument types to match the handle exactly. A widened
            // or boxed argument throws WrongMethodTypeException, which the catch below wraps.
            DOWNCALL_HANDLE.invokeExact(funcPtr, vaobj, bindingindex, divisor);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXARRAYVERTEXBINDINGDIVISOREXTPROC)(GLuint vaobj,GLuint bindingindex,GLuint divisor);
     * }
     */
    public interface Function {
        void apply(int vaobj, int bindingindex, int divisor);
    }
}
