package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXTUREBUFFEREXTPROC {

    PFNGLTEXTUREBUFFEREXTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int texture, int target, int internalformat, int buffer);
    }

    /**
     * Four C_INT layouts in the same order as texture, target, internalformat, buffer. DESC is
     * also what descriptor() exposes, so editing it changes both directions.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the stub is tied to the provided {@code arena}.
     *
     * @param fi an instance of the functional interface defining the upcall stub implementation
     * @param arena the arena which controls the stub lifetime
     * @return the upcall stub address
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // UP_MH.bindTo(fi) turns the Function into a handle with exactly DESC's shape. The stub's
        // validity is then tied only to arena.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int texture, int target, int internalformat, int buffer) {
        try {
            // invokeExact matches only (MemorySegment, int, int, int, int)void. Changing a
            // parameter of invoke without changing DESC breaks every call.
            DOWN_MH.invokeExact(funcPtr, texture, target, internalformat, buffer);
        } catch (Throwable ex$) {
            // Any Throwable is rethrown as an AssertionError that keeps the cause. Callers only
            // see failures if they catch Error or Throwable.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
