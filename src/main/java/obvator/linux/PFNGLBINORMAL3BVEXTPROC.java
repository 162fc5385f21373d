package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINORMAL3BVEXTPROC {

    PFNGLBINORMAL3BVEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBINORMAL3BVEXTPROC)(const GLbyte *v)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The callee reads through v, so its memory must stay alive until invoke returns.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo(fi) fixes the receiver, leaving a handle whose type matches $DESC for the stub.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Must be initialized after $DESC, since static fields initialize in declaration order.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBINORMAL3BVEXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment v) {
        try {
            DOWN$MH.invokeExact(funcPtr,v);
        } catch (Throwable ex$) {
           // Any Throwable becomes AssertionError, so callers see no checked exceptions.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBINORMAL3BVEXTPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBINORMAL3BVEXTPROC} function pointer.
     */
    public interface Function {

        void apply(MemorySegment v);
    }
}
