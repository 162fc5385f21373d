package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXTUREBUFFERRANGEEXTPROC {

    PFNGLTEXTUREBUFFERRANGEEXTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int texture, int target, int internalformat, int buffer, long offset, long size);
    }

    /**
     * Four C_INT layouts followed by two C_LONG, matching the Java int and long parameters one for
     * one. C long is assumed to be 64 bits here.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_LONG,
        glext_h.C_LONG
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
        // A Function that throws while native code is calling it terminates the Java runtime. The
        // stub's lifetime is that of arena.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int texture, int target, int internalformat, int buffer, long offset, long size) {
        try {
            // offset and size must stay long at this call. Narrowing either to int would change
            // the static type and invokeExact would fail.
            DOWN_MH.invokeExact(funcPtr, texture, target, internalformat, buffer, offset, size);
        } catch (Throwable ex$) {
            // Failures from funcPtr, such as null or MemorySegment.NULL, and type mismatches all
            // surface as this Error.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
