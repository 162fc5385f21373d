package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTANGENT3IVEXTPROC)(const GLint *v)
 * }
 */
public class PFNGLTANGENT3IVEXTPROC {

    /**
     * All members are static, so no instance is ever needed; package-private access keeps other
     * packages from creating one.
     */
    PFNGLTANGENT3IVEXTPROC() {
        // Should not be called directly
    }

    /**
     * Must stay above UP$MH and DOWN$MH: static fields initialize in textual order, and both
     * handles read $DESC while they are built.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * apply is looked up by its string name, so renaming Function.apply breaks class
     * initialization.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTANGENT3IVEXTPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTANGENT3IVEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment v) {
        try {
            // invokeExact needs argument types that match $DESC exactly; only the address of v is
            // passed, and its size is not checked here.
            DOWN$MH.invokeExact(funcPtr, v);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
     }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {

        void apply(MemorySegment v);
    }
}
